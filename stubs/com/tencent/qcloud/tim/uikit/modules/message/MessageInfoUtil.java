/** Stand-in for TUIKit (Tencent IM's UI kit, not served by the registry): only the members this app calls, as plain views over the IM SDK stand-in. */
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMVideoElem;

/**
 * Builds MessageInfos: new ones (from the logged-in user, not yet sent) and ones for stored IM
 * messages.
 */
public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        return build(elem, MessageInfo.MSG_TYPE_TEXT, text, null);
    }

    /**
     * An image message for the file at uri's path. The file is sent as it is: compressed only
     * selects compression in the real kit.
     */
    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(uri.getPath());
        return build(elem, MessageInfo.MSG_TYPE_IMAGE, "[图片]", uri.getPath());
    }

    public static MessageInfo buildVideoMessage(String imgPath, String videoPath, int width, int height, long duration) {
        TIMVideoElem elem = new TIMVideoElem();
        elem.setVideoPath(videoPath);
        elem.setSnapshotPath(imgPath);
        elem.setSize(width, height);
        elem.setDuration(duration);
        return build(elem, MessageInfo.MSG_TYPE_VIDEO, "[视频]", imgPath);
    }

    /**
     * The MessageInfo of a sent message, typed by its first element; null for a message without
     * one.
     */
    public static MessageInfo TIMMessage2MessageInfo(TIMMessage msg) {
        TIMElem elem = msg.getElement(0);
        if (elem == null) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        switch (elem.getType()) {
            case Text:
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(((TIMTextElem) elem).getText());
                break;
            case Image:
                info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
                info.setExtra("[图片]");
                info.setDataPath(((TIMImageElem) elem).getPath());
                break;
            case Video:
                info.setMsgType(MessageInfo.MSG_TYPE_VIDEO);
                info.setExtra("[视频]");
                info.setDataPath(((TIMVideoElem) elem).getSnapshotPath());
                break;
            default:
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                info.setExtra(elem instanceof TIMCustomElem ? ((TIMCustomElem) elem).getDesc() : "");
                break;
        }
        info.setTIMMessage(msg);
        info.setId(msg.getMsgId());
        info.setFromUser(msg.getSender());
        info.setSelf(msg.isSelf());
        info.setMsgTime(msg.timestamp());
        return info;
    }

    private static MessageInfo build(TIMElem elem, int type, String extra, String dataPath) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(msg);
        info.setMsgType(type);
        info.setExtra(extra);
        info.setDataPath(dataPath);
        info.setSelf(true);
        info.setFromUser(TIMManager.getInstance().getLoginUser());
        info.setMsgTime(System.currentTimeMillis() / 1000);
        return info;
    }
}
