/*
 * Shows a horizontal row, inflated from im_layout_conversation_item, whose icon and title come
 * from XML attributes. setConversationInfo then fills in the last message, its time and the unread
 * badge from a ConversationInfo, and may replace the icon with one loaded by URL. Only the
 * two-argument constructor exists, so the view can be created from XML but not from a Context
 * alone.
 */
package com.ixsadex.im.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.im.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A fixed row above the conversation list for one known conversation (system notices, the
 * service assistant): icon and title from the layout (im_conversation_icon, im_conversation_title),
 * then the conversation's last message, its time and the unread count once it is set.
 */
public class ConversationItemView extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView messageView;
    private TextView timeView;
    private TextView unreadView;

    public ConversationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.im_layout_conversation_item, this);
        iconView = findViewById(R.id.conversation_item_icon);
        titleView = findViewById(R.id.conversation_item_title);
        messageView = findViewById(R.id.conversation_item_message);
        timeView = findViewById(R.id.conversation_item_time);
        unreadView = findViewById(R.id.conversation_item_unread);

        // Without im_conversation_icon, the ic_base_image_error drawable is shown. Without a title
        // attribute the text is null, so the title stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConversationItemView);
        iconView.setImageResource(a.getResourceId(R.styleable.ConversationItemView_im_conversation_icon, R.drawable.ic_base_image_error));
        titleView.setText(a.getString(R.styleable.ConversationItemView_im_conversation_title));
        // recycle returns the TypedArray once both values are read; it must not be used after
        // this.
        a.recycle();
    }

    public void setConversationInfo(ConversationInfo info) {
        // An empty or null icon URL keeps the icon from the XML attribute.
        if (!TextUtils.isEmpty(info.getIconUrl())) {
            EasyGlide.loadImage(getContext(), info.getIconUrl(), iconView);
        }
        // The message line shows the last message's extra, or nothing when there is no last
        // message.
        messageView.setText(info.getLastMessage() == null ? "" : info.getLastMessage().getExtra());
        // The time is in seconds and is multiplied by 1000 for Date, so a time of 60 becomes 60000
        // ms. A time of 0 blanks the field.
        timeView.setText(info.getLastMessageTime() == 0 ? ""
                : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(info.getLastMessageTime() * 1000)));
        // The count is written even when it is zero, but the view is then hidden, so only rows
        // with 1 or more unread show a badge.
        unreadView.setText(String.valueOf(info.getUnRead()));
        unreadView.setVisibility(info.getUnRead() > 0 ? View.VISIBLE : View.GONE);
    }
}
