/*
 * Callback contract for handing a built MessageInfo to whatever sends it.
 */
package com.ixsadex.im.presentaion.message;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface SendMessageListener {

    void sendMessage(MessageInfo message);
}
