package com.ixsadex.ugc.ui.video.videoeditor.common.base;

import android.view.View;

import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.ugc.ui.video.videoeditor.bubble.ui.popwin.TCBubbleSettingView;
import com.ixsadex.ugc.ui.video.videoeditor.common.widget.layer.TCLayerViewGroup;
import com.ixsadex.ugc.ui.video.videoeditor.common.widget.videotimeline.VideoProgressController;
import com.ixsadex.ugc.ui.video.videoeditor.paster.view.TCPasterSelectView;

/**
 * The screen that hosts one video edit fragment: what the fragments ask of it (the preview,
 * the sticker and bubble layers over it, the timeline, the title, leaving).
 */
public abstract class UGCBaseVideoEffectActivity extends BaseActivity {

    public abstract TCBubbleSettingView getBubblePopWin();

    public abstract TCLayerViewGroup getTCLayerViewGroup();

    public abstract TCLayerViewGroup getTCBubbleViewGroup();

    public abstract TCPasterSelectView getTCPasterSelectView();

    public abstract VideoProgressController getVideoProgressController();

    public abstract View getFilterTipView();

    public abstract void resumePlay();

    public abstract void restartPlay();

    public abstract void pausePlay();

    public abstract void clickBack();

    public abstract void onPreviewAtTime(long timeMs);

    /**
     * Shows the fragment's title and its delete button with the given icon.
     */
    public abstract void setTitle(String content, int resId);
}
