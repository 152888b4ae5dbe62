/*
 * Lists group members with a circular avatar and a name card. setGroupInfo stores the group and
 * replaces the data with its member details. getItemViewType returns TYPE_NORMAL for every
 * position, so each row goes through the member branch of convert. Empty icon URLs and empty name
 * cards are reset on each bind, so recycled rows show nothing from earlier members.
 */
package com.ixsadex.im.adapter.group;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.utils.Verifier;
import com.ixsadex.im.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.List;

public class GroupInfoAdapter extends BaseQuickAdapter<GroupMemberInfo, GroupInfoAdapter.Viewholder> {

    /**
     * TYPE_ADD and TYPE_DELETE are negative so they cannot collide with TYPE_NORMAL; convert
     * compares the row's view type against them.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ADD = -100;
    public static final int TYPE_DELETE = -101;

    public static final int ITEM_TYPE_10 = 10;
    public static final int ITEM_TYPE_11_FIRST = 11;
    public static final int ITEM_TYPE_11_SECOND = 11;
    public static final int ITEM_TYPE_11_THIRD = 11;
    public static final int ITEM_TYPE_12_FIRST = 12;
    public static final int ITEM_TYPE_12_SECOND = 12;


    /**
     * Stays null until setGroupInfo runs, and isDeletePosition dereferences it, so that call must
     * come first.
     */
    public GroupInfo groupInfo;

    public GroupInfoAdapter(@Nullable List<GroupMemberInfo> data) {
        super(R.layout.im_item_groupinfo_user, data);
    }

    /**
     * Both branches give mData.size(), so with 3 members the add slot is position 3, one past the
     * last member.
     */
    private boolean isAddPosition(int position) {
        return position == (mData.size() == 0 ? 0 : mData.size());
    }

    private boolean isDeletePosition(int position) {
        // The slot exists only for the owner; with 1 member it is position 1, and with 3 members
        // it is 3 + 1 = 4.
        return groupInfo.isOwner() && position == (mData.size() == 1 ? 1 : mData.size() + 1);
    }

    @Override
    public int getItemCount() {
        // Counts only the members, so positions at or past mData.size(), where the add and delete
        // slots would sit, fall outside the bound range.
        return mData.size();
    }

    public void setGroupInfo(GroupInfo group) {
        this.groupInfo = group;
        // Replaces the whole list and refreshes the view in one call.
        setNewData(group.getMemberDetails());
    }

    @Override
    public void convert(@NonNull Viewholder viewholder, GroupMemberInfo bean) {
        if (getItemViewType(viewholder.getAdapterPosition()) == TYPE_ADD) {
            viewholder.memberIcon.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.add_group_member);
            viewholder.memberIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (getItemViewType(viewholder.getAdapterPosition()) == TYPE_DELETE) {
            viewholder.memberIcon.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.del_group_member);
            viewholder.memberIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            // Returning early leaves a recycled row showing whatever it held before.
            if (bean == null) {
                return;
            }
            if (!Verifier.isNull(bean.getIconUrl())) {
                EasyGlide.loadCircleImage(mContext, bean.getIconUrl(), viewholder.memberIcon);
            } else {
                // Cancels a load still pending for the previous member as well.
                Glide.with(mContext).clear(viewholder.memberIcon);
                viewholder.memberIcon.setImageDrawable(null);
            }
            // A blank name is set explicitly, so a recycled row never keeps the previous member's
            // name.
            if (!TextUtils.isEmpty(bean.getDetail().getNameCard())) {
                viewholder.memberName.setText(bean.getDetail().getNameCard());
            } else {
                viewholder.memberName.setText("");
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_NORMAL;
    }

    public class Viewholder extends BaseViewHolder {

        public ImageView memberIcon;
        public TextView memberName;

        public Viewholder(View itemView) {
            super(itemView);

            memberIcon = itemView.findViewById(R.id.group_member_icon);
            memberName = itemView.findViewById(R.id.group_member_name);
        }
    }
}
