/*
 * Binds each InputMoreActionUnit to an im_item_chat_input_action cell through BaseQuickAdapter,
 * which calls convert for every shown position. The whole cell forwards taps to the unit's
 * listener.
 */
package com.ixsadex.im.adapter.action;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.im.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;

import java.util.List;

/**
 * Cells of the chat's "more" input panel: each shows its action's icon and title, and a tap runs
 * the action's own click listener.
 */
public class ChatImputActionAdapter extends BaseQuickAdapter<InputMoreActionUnit, BaseViewHolder> {

    public ChatImputActionAdapter(@Nullable List<InputMoreActionUnit> data) {
        super(R.layout.im_item_chat_input_action, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final InputMoreActionUnit item) {
        helper.setImageResource(R.id.chat_input_action_icon, item.getIconResId());
        helper.setText(R.id.chat_input_action_title, item.getTitleId());
        // A new listener is set on every bind, replacing the one left from the item this recycled
        // view showed before. A unit without a listener makes the tap a no-op.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getOnClickListener() != null) {
                    item.getOnClickListener().onClick(v);
                }
            }
        });
    }
}
