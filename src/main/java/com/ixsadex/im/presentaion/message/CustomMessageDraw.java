/*
 * Renders custom chat messages. onDraw takes the first element of the message as a custom element
 * and parses its bytes as JSON into a CustomMessageEntity. The entity's type code picks a card
 * view, which is filled and added to the parent group. A message that fails to parse, has no data
 * or has an unknown type adds no view, so its bubble stays empty.
 */
package com.ixsadex.im.presentaion.message;

import android.content.Context;

import com.ixsadex.baselib.utils.LogUtils;
import com.ixsadex.im.presentaion.message.view.ActionDistributionView;
import com.ixsadex.im.presentaion.message.view.ActionPlantgrassView;
import com.ixsadex.im.presentaion.message.view.ShareGoodsView;
import com.ixsadex.im.presentaion.message.view.ShareNoteView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class CustomMessageDraw implements IOnCustomMessageDrawListener {
    /**
     * Every card view built in onDraw is constructed with this context.
     */
    public Context context;

    public CustomMessageDraw(Context context) {
        this.context = context;
    }

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
        // 开发者可以根据需要，解析自定义消息

        TIMCustomElem e = (TIMCustomElem) info.getTIMMessage().getElement(0);
        CustomMessageEntity entity;
        try {
            // The bytes are decoded with the platform default charset, which matches
            // data.getBytes() in SendMesageUtil. The entity class is used raw, so Gson fills data
            // with a LinkedTreeMap when the JSON holds an object, and the card views cast it back.
            entity = new Gson().fromJson(new String(e.getData()), CustomMessageEntity.class);
        } catch (JsonParseException ex) {
            LogUtils.d("Unparsable custom message: " + ex.getMessage());
            return;
        }
        // Gson returns null for empty input, and data is null when the JSON has no data key; in
        // either case nothing is drawn.
        if (entity == null || entity.getData() == null) return;
        LogUtils.d(info.getTIMMessage().getConversation().getPeer() + "");
        // JSON with no type key leaves type at 0, which falls to the default branch.
        switch (entity.getType()) {

            case CustomMessageEntity.MESSAGE_TYPE_GOODS:
                ShareGoodsView shareGoodsView = new ShareGoodsView(context);
                shareGoodsView.initData(entity.getData());
                parent.addMessageContentView(shareGoodsView);
                break;
            case CustomMessageEntity.MESSAGE_TYPE_NOTE:
                ShareNoteView shareNoteView = new ShareNoteView(context);
                shareNoteView.initData(entity.getData());
                parent.addMessageContentView(shareNoteView);
                break;
            // The proxy and plantgrass cards get the raw message before initData.
            // ActionPlantgrassView takes its group id from it, and its initData status check needs
            // that id to be set already.
            case CustomMessageEntity.MESSAGE_TYPE_PROXY:
                ActionDistributionView actionDistributionView = new ActionDistributionView(context);
                actionDistributionView.initMessage(info.getTIMMessage());
                actionDistributionView.initData(entity.getData());
                parent.addMessageContentView(actionDistributionView);
                break;
            case CustomMessageEntity.MESSAGE_TYPE_PLANTGRASS:
                ActionPlantgrassView actionPlantgrassView = new ActionPlantgrassView(context);
                actionPlantgrassView.initMessage(info.getTIMMessage());
                actionPlantgrassView.initData(entity.getData());
                parent.addMessageContentView(actionPlantgrassView);
                break;
            default:
                LogUtils.d("Unexpected value: " + entity.getType());
                break;
        }
    }
}
