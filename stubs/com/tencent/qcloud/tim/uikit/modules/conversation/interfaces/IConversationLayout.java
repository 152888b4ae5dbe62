/** Stand-in for TUIKit (Tencent IM's UI kit, not served by the registry): only the members this app calls, as plain views over the IM SDK stand-in. */
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * A screen that shows a conversation list.
 */
public interface IConversationLayout {

    TitleBarLayout getTitleBar();

    void setParentLayout(Object parent);

    ConversationListLayout getConversationList();

    void setConversationTop(int position, ConversationInfo conversation);

    void deleteConversation(int position, ConversationInfo conversation);
}
