/** Stand-in for TUIKit (Tencent IM's UI kit, not served by the registry): only the members this app calls, as plain views over the IM SDK stand-in. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;

/**
 * Vertical list of conversations. It holds the row settings (text sizes, round icons, unread
 * dot) and the tap listeners that its ConversationListAdapter uses.
 */
public class ConversationListLayout extends RecyclerView {
    int topTextSize = 16;
    int bottomTextSize = 13;
    int dateTextSize = 11;
    boolean roundIcon = true;
    boolean unreadDotDisabled;
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Shows the list through adapter, which must be a ConversationListAdapter.
     */
    public void setAdapter(IConversationAdapter adapter) {
        ConversationListAdapter listAdapter = (ConversationListAdapter) adapter;
        listAdapter.attachLayout(this);
        super.setAdapter(listAdapter);
    }

    public void setItemTopTextSize(int size) {
        topTextSize = size;
        refresh();
    }

    public void setItemBottomTextSize(int size) {
        bottomTextSize = size;
        refresh();
    }

    public void setItemDateTextSize(int size) {
        dateTextSize = size;
        refresh();
    }

    public void enableItemRoundIcon(boolean enable) {
        roundIcon = enable;
        refresh();
    }

    public void disableItemUnreadDot(boolean disable) {
        unreadDotDisabled = disable;
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    private void refresh() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo conversationInfo);
    }
}
