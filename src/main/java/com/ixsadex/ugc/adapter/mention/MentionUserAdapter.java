/*
 * Binds each mention candidate to its row: a circular avatar, the nickname, and one line with the
 * note and fan counts.
 */
package com.ixsadex.ugc.adapter.mention;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.ugc.R;
import com.ixsadex.ugc.entity.mention.MentionUserEntity;

import java.util.List;

/**
 * Users to mention: avatar, nickname, and their notes and fans.
 */
public class MentionUserAdapter extends BaseQuickAdapter<MentionUserEntity, BaseViewHolder> {

    public MentionUserAdapter(@Nullable List<MentionUserEntity> data) {
        super(R.layout.ugc_item_mention_user, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MentionUserEntity item) {
        EasyGlide.loadCircleImage(mContext, item.getHead_portrait(), (ImageView) helper.getView(R.id.item_mention_user_head));
        helper.setText(R.id.item_mention_user_name, item.getNick_name());
        // The counts are joined as they come; for example, 12 notes and 300 fans give "笔记 12 · 粉丝
        // 300".
        helper.setText(R.id.item_mention_user_desc, "笔记 " + item.getDynamic_num() + " · 粉丝 " + item.getFans_num());
    }
}
