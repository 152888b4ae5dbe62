/** Stand-in for TUIKit (Tencent IM's UI kit, not served by the registry): only the members this app calls, as plain views over the IM SDK stand-in. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

/**
 * The bubble of a custom message, into which its drawer puts the view it made.
 */
public interface ICustomMessageViewGroup {

    void addMessageContentView(View view);
}
