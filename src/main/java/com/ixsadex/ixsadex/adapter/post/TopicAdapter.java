/*
 * Shows a post's chosen topics as chips, with one trailing add chip while fewer than selectMax
 * topics are chosen. getItemCount and getItemViewType place that chip at the index equal to the
 * list size. convert gives the add chip an add icon and label, and gives each topic chip its name
 * and a close icon. Taps go to the listener set from outside: onAddTopic for the add chip, and
 * onCloseTopic with the position for a topic chip. The adapter itself never changes the data.
 */
package com.ixsadex.ixsadex.adapter.post;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<TopicAdapter.TopicEntity, TopicAdapter.TopicViewHolder> {
    public static final int TYPE_ADD = 0;
    public static final int TYPE_TOPIC = 1;

    /**
     * Limit on topics; once this many are chosen, no add chip is counted.
     */
    public int selectMax = 9;

    public onClickTopicListenter topicListener;

    public TopicAdapter(@Nullable List<TopicEntity> data) {
        super(R.layout.ixsadex_item_post_preview_topic, data);
    }

    /**
     * With 2 topics the add chip is at position 2, right after the last topic.
     */
    private boolean isAddPosition(int position) {
        int size = mData.size() == 0 ? 0 : mData.size();
        return position == size;
    }

    @Override
    public int getItemCount() {
        // One extra row for the add chip, so 2 topics give 3 rows and 9 topics give 9 rows.
        if (mData.size() < selectMax) {
            return mData.size() + TYPE_TOPIC;
        } else {
            return mData.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return TYPE_ADD;
        } else {
            return TYPE_TOPIC;
        }
    }

    public void setOnClickTopicListenter(onClickTopicListenter topicListener) {
        this.topicListener = topicListener;
    }

    /*
    * 获取已设置边界的Drawable
    */
    private Drawable loadBoundDrawable(int drawableId) {
        // setCompoundDrawables draws only drawables with bounds, so the bounds are set to the
        // minimum size before the drawable is returned.
        Drawable drawable = mContext.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    @Override
    public void convert(@NonNull TopicViewHolder holder, TopicEntity item) {

        if (getItemViewType(holder.getAdapterPosition()) == TYPE_ADD) {
            //添加话题
            holder.topicText.setCompoundDrawables(loadBoundDrawable(R.mipmap.ixsadex_ic_post_preview_addtopic), null, null, null);
            holder.topicText.setText(mContext.getResources().getString(R.string.ixsadex_add));
            // A new listener is set on every bind, replacing whatever a recycled row had for its
            // old type.
            holder.topicText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (topicListener != null) {
                        topicListener.onAddTopic();
                    }
                }
            });
        } else {
            //关闭话题
            holder.topicText.setCompoundDrawables(null, null, loadBoundDrawable(R.mipmap.ixsadex_ic_post_preview_closetopic), null);
            holder.topicText.setText("# " + item.getName());
            holder.topicText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (topicListener != null) {
                        // The position is read at tap time, not captured at bind, so it stays
                        // correct after earlier topics are removed; it is RecyclerView.NO_POSITION
                        // if the row is no longer in the adapter.
                        topicListener.onCloseTopic(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    public class TopicViewHolder extends BaseViewHolder {
        public TextView topicText;

        public TopicViewHolder(View view) {
            super(view);
            topicText = view.findViewById(R.id.item_post_preview_topic);
        }
    }

    public interface onClickTopicListenter {
        void onAddTopic();

        void onCloseTopic(int position);
    }

    /**
     * Serializable, so a topic can be stored with Java serialization, for example in a Bundle or
     * an Intent extra.
     */
    public static class TopicEntity implements Serializable {

        public String id;
        public String name;

        public TopicEntity() {
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public TopicEntity(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
