/*
 * Feeds a sectioned share-target list with header rows and content rows, each wrapped in a
 * SelectShareSectionEntity. The section adapter base uses the content layout for normal rows and
 * the title layout for header rows. It calls convertHead for headers and convert for content. One
 * holder class serves both layouts, so on any given row only the views in that row's layout are
 * found.
 */
package com.ixsadex.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.im.R;
import com.ixsadex.im.entity.SelectShareSectionEntity;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectShareAdapter extends BaseSectionQuickAdapter<SelectShareSectionEntity, SelectShareAdapter.ViewHolder> {


    public SelectShareAdapter(List<SelectShareSectionEntity> data) {
        super(R.layout.im_item_selectshare_content, R.layout.im_item_selectshare_title, data);
    }

    @Override
    public void convert(@NonNull ViewHolder helper, SelectShareSectionEntity item) {
        // Runs only for content rows, where item.t carries the contact; it fills the avatar
        // (circle-cropped) and the nickname.
        EasyGlide.loadCircleImage(mContext, item.t.getHead_portrait(), ViewHolder.getImage(helper));
        ViewHolder.getContent(helper).setText(item.t.getNick_name());
    }

    @Override
    public void convertHead(ViewHolder helper, SelectShareSectionEntity item) {
        // Runs only for header rows, where item.header holds the section title.
        ViewHolder.getTitle(helper).setText(item.header);
    }

    public class ViewHolder extends BaseViewHolder {
        public TextView title;
        public ImageView image;
        public TextView content;

        public ViewHolder(View view) {
            // In a content row the title lookup finds nothing, and in a header row the image and
            // content lookups find nothing, so each bind method touches only its own layout's
            // views.
            super(view);
            title = (TextView) view.findViewById(R.id.selectshare_title);
            image = (ImageView) view.findViewById(R.id.selectshare_image);
            content = (TextView) view.findViewById(R.id.selectshare_content);
        }

        public static TextView getTitle(ViewHolder holder) {
            return holder.title;
        }

        public static ImageView getImage(ViewHolder holder) {
            return holder.image;
        }

        public static TextView getContent(ViewHolder holder) {
            return holder.content;
        }
    }

}
