/*
 * Lists saved post drafts with a thumbnail, title, content and a time shown relative to now. Edit
 * and delete taps are registered as child clicks, so the screen's child-click listener gets them
 * with the row position.
 */
package com.ixsadex.ixsadex.adapter.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.ui.post.drafts.PostPreviewDrafts;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.utils.time.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DraftsAdapter extends BaseQuickAdapter<PostPreviewDrafts, DraftsAdapter.ViewHolder> {

    public DraftsAdapter(@Nullable List<PostPreviewDrafts> data) {
        super(R.layout.ixsadex_item_drafts, data);
    }

    @Override
    public void convert(@NonNull ViewHolder helper, PostPreviewDrafts item) {
        // Image drafts use the first image's URL as the thumbnail and pass an empty URL when the
        // list is null or empty. Every other type uses the cover path.
        if("IMAGE".equals(item.type)) {
            if (item.images != null && item.images.size() > 0) {
                EasyGlide.loadRoundCornerImage(mContext, item.images.get(0).getUrl(), helper.image);
            } else {
                EasyGlide.loadRoundCornerImage(mContext, "", helper.image);
            }
        }else {
            EasyGlide.loadRoundCornerImage(mContext, item.coverPath, helper.image);
        }
        helper.title.setText(item.title);
        helper.content.setText(item.content);
        // TimeUtils turns the stored draft time into a span relative to the current moment.
        helper.time.setText(TimeUtils.getFriendlyTimeSpanByNow(item.time));

        // The screen tells an edit from a delete by the id of the clicked view.
        helper.addOnClickListener(R.id.item_drafts_edit)
                .addOnClickListener(R.id.item_drafts_del);
    }

    public class ViewHolder extends BaseViewHolder{
        public ImageView image;
        public TextView title;
        public TextView content;
        public TextView time;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_drafts_iv);
            title = view.findViewById(R.id.item_drafts_title);
            content = view.findViewById(R.id.item_drafts_content);
            time = view.findViewById(R.id.item_drafts_time);
        }
    }
}
