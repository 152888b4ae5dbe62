/** Stand-in for TUIKit (Tencent IM's UI kit, not served by the registry): only the members this app calls, as plain views over the IM SDK stand-in. */
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * Adapter of the conversation list, fed by a ConversationProvider.
 */
public interface IConversationAdapter {

    void setDataProvider(ConversationProvider provider);

    ConversationInfo getItem(int position);
}
