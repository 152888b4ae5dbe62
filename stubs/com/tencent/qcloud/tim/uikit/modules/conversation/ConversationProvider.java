/** Stand-in for TUIKit (Tencent IM's UI kit, not served by the registry): only the members this app calls, as plain views over the IM SDK stand-in. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

/**
 * The loaded conversations, pinned first and then newest first, and the adapter that shows them.
 */
public class ConversationProvider {
    private final List<ConversationInfo> dataSource;
    private ConversationListAdapter adapter;

    ConversationProvider(List<ConversationInfo> dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The list itself: removing from it removes from what the adapter shows.
     */
    public List<ConversationInfo> getDataSource() {
        return dataSource;
    }

    void attachAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    void remove(String id) {
        for (int i = 0; i < dataSource.size(); i++) {
            if (dataSource.get(i).getId().equals(id)) {
                dataSource.remove(i);
                break;
            }
        }
        refresh();
    }

    void setTop(String id, boolean top) {
        for (ConversationInfo info : dataSource) {
            if (info.getId().equals(id)) {
                info.setTop(top);
            }
        }
        ConversationManagerKit.sort(dataSource);
        refresh();
    }

    private void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
