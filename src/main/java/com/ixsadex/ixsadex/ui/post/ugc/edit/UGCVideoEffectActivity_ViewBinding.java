/*
 * Binds the effect-editing activity's layout views into the activity's fields and sends clicks on
 * the delete, play, close and next views to the activity's single onViewClicked handler. The
 * constructor looks each required view up by id under the source view. It keeps the four clickable
 * views so that unbind can later detach their listeners and null the activity's fields. Construct
 * it once on the UI thread and call unbind once, because a second unbind throws.
 */
package com.ixsadex.ixsadex.ui.post.ugc.edit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ugc.ui.video.videoeditor.bubble.ui.popwin.TCBubbleSettingView;
import com.ixsadex.ugc.ui.video.videoeditor.common.widget.layer.TCLayerViewGroup;
import com.ixsadex.ugc.ui.video.videoeditor.common.widget.videotimeline.VideoProgressView;
import com.ixsadex.ugc.ui.video.videoeditor.paster.view.TCPasterSelectView;

public class UGCVideoEffectActivity_ViewBinding implements Unbinder {
    /**
     * Points at the bound activity until unbind sets it to null; unbind uses that null to detect a
     * repeated call.
     */
    public UGCVideoEffectActivity activity;
    /**
     * Kept only so unbind can remove the click listener it set on this view.
     */
    public View delView;

    public View playView;

    public View closeView;
    public View nextView;

    @UiThread
    public UGCVideoEffectActivity_ViewBinding(UGCVideoEffectActivity activity) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(activity,activity.getWindow().getDecorView());
    }
    @UiThread
    public UGCVideoEffectActivity_ViewBinding(UGCVideoEffectActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // the quoted description appears in that error message.
        activity.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.ugc_effectvideo_title,
                "field 'mVideoTitle'", TextView.class);
        // The lookup and the cast are separate steps because the same view both fills a field and
        // receives a click listener.
        View view = Utils.findRequiredView(source, R.id.iv_del, "field 'mDel' and method 'onViewClicked'");
        activity.mDel = Utils.castView(view, R.id.iv_del, "field 'mDel'", ImageView.class);
        delView = view;
        // DebouncingOnClickListener suppresses repeated clicks that come in before it re-enables
        // itself, so a double tap reaches the handler once.
        delView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same handler with the clicked view, so the handler
                // must tell the sources apart from that view.
                activity.onViewClicked(v);
            }
        });
        activity.mVideoProgressView = Utils.findRequiredViewAsType(source, R.id.editer_video_progress_view,
                "field 'mVideoProgressView'", VideoProgressView.class);
        activity.mVideoPlayerLayout = Utils.findRequiredViewAsType(source, R.id.ugc_effectvideo_video, "field 'mVideoPlayerLayout'",
                FrameLayout.class);
        activity.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTvCurrent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
        activity.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        playView = view;
        playView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.ugcEffectvideoPlayerlayout = Utils.findRequiredViewAsType(source, R.id.ugc_effectvideo_playerlayout, "field 'ugcEffectvideoPlayerlayout'",
                FrameLayout.class);
        activity.layoutControl = Utils.findRequiredViewAsType(source, R.id.layout_control, "field 'layoutControl'",
                RelativeLayout.class);
        activity.editerRlVideoProgress = Utils.findRequiredViewAsType(source, R.id.editer_rl_video_progress, "field 'editerRlVideoProgress'",
                RelativeLayout.class);
        activity.ugcEffectvideoContainer = Utils.findRequiredViewAsType(source, R.id.ugc_effectvideo_container, "field 'ugcEffectvideoContainer'",
                FrameLayout.class);
        activity.mUGCTips = Utils.findRequiredViewAsType(source, R.id.effectvideo_tips, "field 'mUGCTips'",
                TextView.class);
        activity.mTCBubbleViewGroup = Utils.findRequiredViewAsType(source, R.id.bubble_container, "field 'mTCBubbleViewGroup'",
                TCLayerViewGroup.class);
        activity.mBubblePopWin = Utils.findRequiredViewAsType(source, R.id.word_bubble_setting_view, "field 'mBubblePopWin'",
                TCBubbleSettingView.class);
        activity.mTCLayerViewGroup = Utils.findRequiredViewAsType(source, R.id.paster_container, "field 'mTCLayerViewGroup'",
                TCLayerViewGroup.class);
        activity.mTCPasterSelectView = Utils.findRequiredViewAsType(source, R.id.tcpaster_select_view, "field 'mTCPasterSelectView'",
                TCPasterSelectView.class);
        // Close and next have no field in the activity; they are looked up only to attach a
        // listener.
        closeView = Utils.findRequiredView(source, R.id.ugc_effectvideo_close, "method 'onViewClicked'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        nextView = Utils.findRequiredView(source, R.id.ugc_effectvideo_next, "method 'onViewClicked'");
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the fields below can
        // still be reset through it.
        UGCVideoEffectActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        // Nulling every bound field stops the activity from holding views after unbind.
        target.mVideoTitle = null;
        target.mDel = null;
        target.mVideoProgressView = null;
        target.mVideoPlayerLayout = null;
        target.mTvCurrent = null;
        target.mIvPlay = null;
        target.ugcEffectvideoPlayerlayout = null;
        target.layoutControl = null;
        target.editerRlVideoProgress = null;
        target.ugcEffectvideoContainer = null;
        target.mUGCTips = null;
        target.mTCBubbleViewGroup = null;
        target.mBubblePopWin = null;
        target.mTCLayerViewGroup = null;
        target.mTCPasterSelectView = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        delView.setOnClickListener(null);
        delView = null;
        playView.setOnClickListener(null);
        playView = null;

        closeView.setOnClickListener(null);
        closeView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
