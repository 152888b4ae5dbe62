/*
 * Helpers that wrap a string payload and a description into a single custom element. The message
 * is either sent through a conversation of the IM SDK or wrapped as a local MessageInfo.
 * SendC2CMessage and SendMessage look the conversation up by type and id, and send nothing if the
 * lookup returns null. SendC2CMessage also opens the chat screen after a successful send and
 * closes the share picker.
 */
package com.ixsadex.im.presentaion.message;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ixsadex.baselib.utils.ActivityManageUtils;
import com.ixsadex.im.ui.SelectShareActivity;
import com.ixsadex.im.ui.chat.ChatActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class SendMesageUtil {
    /**
     * The payload is stored as bytes in the platform default charset, and CustomMessageDraw
     * reverses this with new String(bytes). A null data throws NullPointerException.
     */
    public static TIMMessage CreateCustomMessage(String data, String desc) {
        TIMMessage timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        elem.setDesc(desc);
        timMessage.addElement(elem);
        return timMessage;
    }

    public static void SendC2CMessage(Context context, TIMConversationType type, String id, String chatName, String data, String desc) {

        TIMConversation conversation = TIMManager.getInstance().getConversation(type, id);
        if (conversation != null) {
            conversation.sendMessage(CreateCustomMessage(data, desc),
                    new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onSuccess(TIMMessage message) {
                            ChatInfo info = new ChatInfo();
                            info.setType(type);
                            info.setId(id);
                            info.setChatName(chatName);

                            Intent intent = new Intent(context, ChatActivity.class);
                            intent.putExtra("chatInfo", info);
                            context.startActivity(intent);
                            ActivityManageUtils.getInstance().finishActivity(SelectShareActivity.class);
                        }

                        @Override
                        public void onError(int i, String s) {
                            // Shows the SDK error code and description; the user stays on the
                            // current screen.
                            Toast.makeText(context, "Send failed, code:" + i + ", desc:" + s, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Fire-and-forget variant: both callbacks are empty, so the caller never learns whether the
     * send succeeded.
     */
    public static void SendMessage(TIMConversationType type, String id, String data, String desc) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(type, id);
        if (conversation != null) {
            conversation.sendMessage(CreateCustomMessage(data, desc),
                    new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onSuccess(TIMMessage message) {
                        }

                        @Override
                        public void onError(int i, String s) {
                        }
                    });
        }
    }

    /**
     * Builds the same single custom element as CreateCustomMessage but does not send it. The
     * MessageInfo is marked as self and sent by the logged-in user, stamped with the current time
     * in milliseconds, and typed as custom.
     */
    public static MessageInfo buildCustomMessage(String data, String desc) {
        MessageInfo info = new MessageInfo();
        TIMMessage     timMessage = new TIMMessage();
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(data.getBytes());
            elem.setDesc(desc);
            timMessage.addElement(elem);
        info.setSelf(true);
        info.setTIMMessage(timMessage);
        info.setMsgTime(System.currentTimeMillis());
        info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        info.setFromUser(TIMManager.getInstance().getLoginUser());
        return info;
    }
}
