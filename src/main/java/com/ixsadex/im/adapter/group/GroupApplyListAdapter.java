/*
 * Lists group join requests as rows with a checkbox and the requester's name. The box only mirrors
 * the entity's check flag, because no change listener is attached here.
 */
package com.ixsadex.im.adapter.group;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.im.R;
import com.ixsadex.im.entity.group.GroupApplyEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GroupApplyListAdapter extends BaseQuickAdapter<GroupApplyEntity, GroupApplyListAdapter.ViewHolder> {

    public GroupApplyListAdapter(@Nullable List<GroupApplyEntity> data) {
        super(R.layout.im_item_group_apply_list, data);
    }

    @Override
    public void convert(@NonNull ViewHolder helper, GroupApplyEntity item) {
        // The box is set from the entity on every bind, so a recycled row never keeps the previous
        // request's state.
        ViewHolder.getCheckBox(helper).setChecked(item.isCheck());
        // The name comes from the wrapped request item's sender field.
        ViewHolder.getName(helper).setText(item.getItem().getFromUser());
    }

    public class ViewHolder extends BaseViewHolder {

        public CheckBox checkBox;

        public ImageView image;

        public TextView name;

        public ViewHolder(View view) {
            super(view);

            checkBox = view.findViewById(R.id.group_apply_checkbox);
            image = view.findViewById(R.id.group_apply_image);
            name = view.findViewById(R.id.group_apply_name);
        }

        public static CheckBox getCheckBox(ViewHolder helper) {
            return helper.checkBox;
        }

        public static TextView getName(ViewHolder helper) {
            return helper.name;
        }
    }
}
