package com.ixsadex.ugc.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.ixsadex.baselib.widget.video.RecyclerVideoView;

/**
 * Player of a local video filling the preview screen, without control bars (the list player's
 * look).
 */
public class FullScreenVideoView extends RecyclerVideoView {

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
