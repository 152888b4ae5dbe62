/*
 * Lists group pages, showing each row's image from its URL as a circle and its label name. The
 * base adapter calls convert for each row it binds, and the holder keeps both views.
 */
package com.ixsadex.ixsadex.adapter.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.page.GroupPageEntity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GroupPageManagementAdapter extends BaseQuickAdapter<GroupPageEntity, GroupPageManagementAdapter.ViewHolder> {

    public GroupPageManagementAdapter(@Nullable List<GroupPageEntity> data) {
        super(R.layout.ixsadex_item_group_page_management, data);
    }

    @Override
    public void convert(@NonNull ViewHolder helper, GroupPageEntity item) {
        // mContext is the context the base adapter provides for loading.
        EasyGlide.loadCircleImage( mContext, item.getImage_url(), helper.image);
        helper.name.setText(item.getLabel_name());

    }

    public class ViewHolder extends BaseViewHolder{

        public ImageView image;
        public TextView name;

        /**
         * Finds both views once per row so each bind only sets their content.
         */
        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.group_page_management_image);
            name = view.findViewById(R.id.group_page_management_name);
        }
    }
}
