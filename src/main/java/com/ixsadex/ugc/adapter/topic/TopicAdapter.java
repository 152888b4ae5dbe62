/*
 * Binds topic entries to list rows. Each row has an icon, a name, a description line and a hint
 * view. A row flagged isAdd offers to create a new topic from the typed name. Any other row shows
 * an existing topic with its post count, and the hint view is shown only when the topic is marked
 * hot.
 */
package com.ixsadex.ugc.adapter.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ugc.R;
import com.ixsadex.ugc.entity.topic.TopicEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<TopicEntity, TopicAdapter.TopicViewHolder> {

    public TopicAdapter(@Nullable List<TopicEntity> data) {
        super(R.layout.ugc_item_topic,data);
    }

    @Override
    public void convert(@NonNull TopicViewHolder helper, TopicEntity item) {
        // The isAdd rows stand for a topic that does not exist yet, so the name gets a "# " prefix
        // and the description reads "click to create a new topic".
        if(item.isAdd()){
            TopicViewHolder.getImageView(helper).setImageResource(R.mipmap.ugc_ic_topic_add);
            TopicViewHolder.getNameView(helper).setText("# "+item.getName());
            TopicViewHolder.getDescView(helper).setText("点击创建新话题");
            // The hint is hidden explicitly because holders are recycled, and a view left visible
            // by an earlier hot row would otherwise stay visible here.
            TopicViewHolder.getHintView(helper).setVisibility(View.GONE);
        }else{
            TopicViewHolder.getImageView(helper).setImageResource(R.mipmap.ugc_ic_topic_add);
            TopicViewHolder.getNameView(helper).setText(item.getName());
            // The description reads "N posts so far", built from the topic's note count.
            TopicViewHolder.getDescView(helper).setText("已有"+item.getNote_number()+"篇动态");
            // Hot is a string flag, and only "1" shows the hint. Writing the literal first keeps a
            // null hot from throwing and sends it to the hidden branch.
            if("1".equals(item.getHot())){
                TopicViewHolder.getHintView(helper).setVisibility(View.VISIBLE);
            }else{
                TopicViewHolder.getHintView(helper).setVisibility(View.GONE);
            }
        }
    }


    public class TopicViewHolder extends BaseViewHolder {

        public ImageView imageView;
        public TextView nameView,descView,hintView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_topic_tag);
            nameView = itemView.findViewById(R.id.item_topic_name);
            descView = itemView.findViewById(R.id.item_topic_desc);
            hintView = itemView.findViewById(R.id.item_topic_hint);
        }

        public static ImageView getImageView(TopicViewHolder holder){
            return holder.imageView;
        }

        public static TextView getNameView(TopicViewHolder holder){
            return holder.nameView;
        }

        public static TextView getDescView(TopicViewHolder holder){
            return holder.descView;
        }

        public static TextView getHintView(TopicViewHolder holder){
            return holder.hintView;
        }

    }
}
