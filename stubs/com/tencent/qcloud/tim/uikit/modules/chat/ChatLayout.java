/** Stand-in for TUIKit (Tencent IM's UI kit, not served by the registry): only the members this app calls, as plain views over the IM SDK stand-in. */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chat screen body: title bar, the conversation's messages, and the input. setChatInfo opens the
 * conversation, marks it read and shows its stored messages; sendMessage sends through it and
 * shows the sent one.
 */
public class ChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;
    private TIMConversation conversation;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        messageLayout = new MessageLayout(context);
        inputLayout = new InputLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Connects the input to this chat, so its send button sends here.
     */
    public void initDefault() {
        inputLayout.setChatLayout(this);
    }

    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        titleBar.setTitle(info.getChatName());
        conversation = TIMManager.getInstance().getConversation(info.getType(), info.getId());
        conversation.setReadMessage(null, null);
        conversation.getMessage(Integer.MAX_VALUE, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                List<MessageInfo> infos = new ArrayList<>();
                for (TIMMessage msg : msgs) {
                    MessageInfo info = MessageInfoUtil.TIMMessage2MessageInfo(msg);
                    if (info != null) {
                        infos.add(info);
                    }
                }
                Collections.reverse(infos);
                messageLayout.setMessages(infos);
            }
        });
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /**
     * Sends msg in the open conversation and, once sent, adds it to the list; a refusal is shown
     * as a toast. retry makes no difference here: a failed message is never listed.
     */
    public void sendMessage(final MessageInfo msg, boolean retry) {
        if (conversation == null) {
            return;
        }
        conversation.sendMessage(msg.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                msg.setId(sent.getMsgId());
                msg.setFromUser(sent.getSender());
                msg.setSelf(true);
                msg.setMsgTime(sent.timestamp());
                messageLayout.addMessage(msg);
            }
        });
    }

    /**
     * Leaves the conversation: stops any playing voice, and nothing more is sent from here.
     */
    public void exitChat() {
        AudioPlayer.getInstance().stopPlay();
        conversation = null;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }
}
