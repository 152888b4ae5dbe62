package com.ixsadex.im.widget;

import android.content.Context;

import com.ixsadex.baselib.widget.video.RecyclerVideoView;

/**
 * Video of a shared note inside a chat message: the list player of baselib (control bars hidden,
 * cover in thumbImageView).
 */
public class MessageVideoView extends RecyclerVideoView {

    public MessageVideoView(Context context) {
        super(context);
    }
}
