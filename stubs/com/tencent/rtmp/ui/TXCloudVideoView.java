/** Stand-in for Tencent LiteAV's TXCloudVideoView (the served SDK needs its native cores): only the members this app calls. */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Container of the camera preview. There is no GL renderer here, so getGLSurfaceView() is null;
 * while a preview runs, the recorder puts a plain TextureView in it, returned by getVideoView().
 */
public class TXCloudVideoView extends FrameLayout {

    private TextureView videoView;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GLSurfaceView getGLSurfaceView() {
        return null;
    }

    public TextureView getVideoView() {
        return videoView;
    }

    /**
     * Called by the recorder when its preview starts: adds the render view filling this one.
     */
    public void addVideoView() {
        if (videoView == null) {
            videoView = new TextureView(getContext());
            addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Called by the recorder when its preview stops.
     */
    public void removeVideoView() {
        if (videoView != null) {
            removeView(videoView);
            videoView = null;
        }
    }
}
