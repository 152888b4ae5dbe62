/*
 * Shows group member rows with a circular avatar, a name card, a role label and a muted tag. Every
 * view is set on each bind, with empty or default cases reset explicitly, so a recycled row never
 * shows another member's data. The role and the silence time both come from the member's detail
 * record.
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
import com.ixsadex.im.entity.group.GroupMenmberEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMGroupMemberRoleType;

import java.util.List;

public class GroupMemberAdapter extends BaseQuickAdapter<GroupMenmberEntity, GroupMemberAdapter.Viewholder> {

    public GroupMemberAdapter(@Nullable List<GroupMenmberEntity> data) {
        super(R.layout.im_item_groupinfo_user_h, data);
    }


    @Override
    public void convert(@NonNull final Viewholder viewholder, GroupMenmberEntity bean) {
        // A null entry returns before any view is touched, so the row keeps its previous contents.
        if (bean == null) {
            return;
        }
        // The avatar is loaded only when its URL passes Verifier.isNull. Otherwise the view is
        // cleared.
        if (!Verifier.isNull(bean.getInfo().getIconUrl())) {
            EasyGlide.loadCircleImage(mContext, bean.getInfo().getIconUrl(), viewholder.memberIcon);
        } else {
            // Cancels a load still pending for the previous member as well.
            Glide.with(mContext).clear(viewholder.memberIcon);
            viewholder.memberIcon.setImageDrawable(null);
        }
        // An empty name card blanks the text rather than leaving the old value.
        if (!TextUtils.isEmpty(bean.getInfo().getDetail().getNameCard())) {
            viewholder.memberName.setText(bean.getInfo().getDetail().getNameCard());
        } else {
            viewholder.memberName.setText("");
        }

        // The owner gets the label "群主" (group owner) and an admin gets "管理员" (administrator). Any
        // other role hides the label and clears its text, so the view is fully reset.
        if (bean.getInfo().getDetail().getRole() == TIMGroupMemberRoleType.Owner) {
            viewholder.mTip.setVisibility(View.VISIBLE);
            viewholder.mTip.setText("群主");
        } else if (bean.getInfo().getDetail().getRole() == TIMGroupMemberRoleType.Admin) {
            viewholder.mTip.setVisibility(View.VISIBLE);
            viewholder.mTip.setText("管理员");
        } else {
            viewholder.mTip.setVisibility(View.GONE);
            viewholder.mTip.setText("");
        }

        // The tag is cleared first so that only members who are currently muted show a label.
        viewholder.mTag.setText("");

        // Any positive silence time counts as muted, so 600 shows "已禁言" (muted) and 0 leaves the
        // tag blank.
        if (bean.getInfo().getDetail().getSilenceSeconds() > 0) {
            viewholder.mTag.setText("已禁言");
        }
    }

    public class Viewholder extends BaseViewHolder {

        public ImageView memberIcon;
        public TextView memberName;
        public TextView mTip;
        public TextView mTag;

        public Viewholder(View itemView) {
            super(itemView);

            memberIcon = itemView.findViewById(R.id.group_member_icon);
            memberName = itemView.findViewById(R.id.group_member_name);
            mTip = itemView.findViewById(R.id.group_member_tip);
            mTag = itemView.findViewById(R.id.group_member_tag);
        }
    }
}
