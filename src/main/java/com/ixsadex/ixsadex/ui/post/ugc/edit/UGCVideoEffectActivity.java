/*
 * Hosts one video-editing panel (background music, filter, paster, bubble text or cutter) over a
 * live preview of the shared editor held by UGCVideoEditerWrapper, picking the panel from the
 * "fragment_type" intent extra. onInitView fetches the editor, turns the wrapper's cut range into
 * videoDuration and resets that range to 0..videoDuration. It then copies music settings from
 * EffectEditer into DraftEditer, listens for phone calls, builds the thumbnail timeline, shows the
 * panel and starts looping playback. The int playState drives playVideo, startPlay, pausePlay,
 * resumePlay, stopPlay and previewAtTime. Preview callbacks from the wrapper move the timeline and
 * restart the loop at the end, while panels call back through IUGCVideoEffectListenter to seek,
 * play or cut.
 */
package com.ixsadex.ixsadex.ui.post.ugc.edit;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.ui.post.ugc.edit.cutter.UGCVideoCutterFragment;
import com.ixsadex.baselib.utils.Log;
import com.ixsadex.baselib.utils.ToastUtils;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ugc.ui.video.IUGCVideoEffectListenter;
import com.ixsadex.ugc.ui.video.videoeditor.UGCVideoEditerWrapper;
import com.ixsadex.ugc.ui.video.videoeditor.bgm.UGCVideoBGMFragment;
import com.ixsadex.ugc.ui.video.videoeditor.bubble.ui.popwin.TCBubbleSettingView;
import com.ixsadex.ugc.ui.video.videoeditor.common.base.UGCBaseEditFragment;
import com.ixsadex.ugc.ui.video.videoeditor.common.base.UGCBaseVideoEffectActivity;
import com.ixsadex.ugc.ui.video.videoeditor.common.widget.layer.TCLayerViewGroup;
import com.ixsadex.ugc.ui.video.videoeditor.common.widget.videotimeline.VideoProgressController;
import com.ixsadex.ugc.ui.video.videoeditor.common.widget.videotimeline.VideoProgressView;
import com.ixsadex.ugc.ui.video.videoeditor.paster.view.TCPasterSelectView;
import com.ixsadex.ugc.ui.video.videoeditor.utils.DraftEditer;
import com.ixsadex.ugc.ui.video.videoeditor.utils.EffectEditer;
import com.ixsadex.ugc.utils.TimeUtils;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.lang.ref.WeakReference;
import java.util.List;

public class UGCVideoEffectActivity extends UGCBaseVideoEffectActivity implements UGCVideoEditerWrapper.TXVideoPreviewListenerWrapper, IUGCVideoEffectListenter {

    /**
     * Shared singleton wrapper; this activity registers itself as its preview listener in
     * onInitView and removes itself in onDestroy.
     */
    public UGCVideoEditerWrapper videoEditerWrapper;
    public static final String TAG = UGCVideoEffectActivity.class.getSimpleName();
    /**
     * Registered once with TelephonyManager in registerPhoneStateListener and unregistered in
     * onDestroy.
     */
    public PhoneCallStateListener phoneStateListener; //用来监听通话事件
    /**
     * Used in onResume so playback restarts only when the lock screen is not blocking input.
     */
    public KeyguardManager keyguardManager;
    @BindView(R.id.ugc_effectvideo_video)
    public FrameLayout mVideoPlayerLayout;
    @BindView(R.id.effectvideo_tips)
    public TextView mUGCTips;

    @BindView(R.id.editer_rl_video_progress)
    public RelativeLayout editerRlVideoProgress;
    @BindView(R.id.editer_video_progress_view)
    public VideoProgressView mVideoProgressView;
    /**
     * Built in initVideoProgress with videoDuration, so its time scale matches the trimmed length,
     * not the source file.
     */
    public VideoProgressController mVideoProgressController;
    @BindView(R.id.ugc_effectvideo_title)
    public TextView mVideoTitle;
    @BindView(R.id.iv_del)
    public ImageView mDel;
    @BindView(R.id.layout_control)
    public RelativeLayout layoutControl;
    @BindView(R.id.iv_play)
    public ImageView mIvPlay;


    public TXVideoEditer txVideoEditer;
    /**
     * The panel now shown; play, pause, resume and the next, close and delete buttons all forward
     * to it, and switchFragment is the only place that replaces it.
     */
    public UGCBaseEditFragment currentFragment;
    /**
     * Each panel field is created on first use by its show method and then reused, so switching
     * back shows the same instance with its state.
     */
    public UGCBaseEditFragment bgmFragment;
    public UGCBaseEditFragment bubbleFragment;
    public UGCBaseEditFragment pasterFragment;
    public UGCBaseEditFragment filterFragment;
    public UGCBaseEditFragment cutterFragment;
    public static final int PLAY_STATE_IDLE = 0;
    public static final int PLAY_STATE_PLAY = 1;
    public static final int PLAY_STATE_RESUME = 2;
    public static final int PLAY_STATE_PAUSE = 3;
    public static final int PLAY_STATE_STOP = 4;

    public static final int PLAY_STATE_PREVIEW = 6;
    /**
     * Holds one of the PLAY_STATE_* values; starts at PLAY_STATE_IDLE so the first playVideo call
     * starts from the wrapper's range.
     */
    public int playState = 0;

    //界面左下角的当前播放时间
    @BindView(R.id.tv_current)
    public TextView mTvCurrent;

    public long videoDuration;//当前编辑视频的真实时长（经过裁剪后的）
    public long previewTime;//预览开始时间
    public long cutStartTime;//视频裁剪的开始时间
    public long cutEndTime;//视频裁剪的结束时间
    /**
     * Set in onPreviewFinishedWrapper and cleared by startPlay and previewAtTime.
     */
    public boolean isPreviewFinish;
    public DraftEditer draftEditer;
    public EffectEditer effectEditer;
    @BindView(R.id.word_bubble_setting_view)
    public TCBubbleSettingView mBubblePopWin;
    @BindView(R.id.paster_container)
    public TCLayerViewGroup mTCLayerViewGroup;
    @BindView(R.id.bubble_container)
    public TCLayerViewGroup mTCBubbleViewGroup;
    @BindView(R.id.tcpaster_select_view)
    public TCPasterSelectView mTCPasterSelectView;
    @BindView(R.id.ugc_effectvideo_container)
    public FrameLayout ugcEffectvideoContainer;
    @BindView(R.id.ugc_effectvideo_playerlayout)
    public FrameLayout ugcEffectvideoPlayerlayout;
    /**
     * Read from the intent in onInitData; defaults to 0 when the extra is missing.
     */
    public int fragmentType;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_ugcvideo_effect;
    }

    @Override
    public void onInitData() {
        Intent intent = getIntent();
        fragmentType = intent.getIntExtra("fragment_type", 0);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // The wrapper must already hold an editor and video info; otherwise the screen shows a
        // toast and finishes without setting up playback.
        videoEditerWrapper = UGCVideoEditerWrapper.getInstance();
        videoEditerWrapper.addTXVideoPreviewListenerWrapper(this);
        // 从单例中获取编辑对象
        txVideoEditer = videoEditerWrapper.getEditer();
        if (null == txVideoEditer || videoEditerWrapper.getTXVideoInfo() == null) {
            ToastUtils.showShort(R.string.ixsadex_ugc_video_effect_activity_status_is_abnormal_finish_editing);
            finish();
            return;
        } else {
            cutStartTime = videoEditerWrapper.getCutterStartTime();
            cutEndTime = videoEditerWrapper.getCutterEndTime();

            // A non-empty cut range defines the working length, e.g. start 2000 and end 8000 give
            // videoDuration 6000 ms; equal values fall back to the full clip duration.
            if (cutEndTime - cutStartTime != 0) {
                videoDuration = cutEndTime - cutStartTime;
            } else {
                videoDuration = videoEditerWrapper.getTXVideoInfo().duration;
            }
            // After this the wrapper's range is 0..videoDuration, which playVideo and the preview
            // branch read later.
            UGCVideoEditerWrapper.getInstance().setCutterStartTime(0, videoDuration);
            syncEffectToDraft();
            registerPhoneStateListener();
            initVideoProgress();
            initEditing();
            // Fetched last, after the early return, so onResume relies on the editor check above
            // having passed.
            keyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        }
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        // Hides the shared title bar and paints the status bar black so the preview fills the
        // screen.
        super.showTitle(titleBar);
        titleBar.setStatusBarMode(0);
        titleBar.setStatusBarColor(Color.BLACK);
        titleBar.setTitleBarVisible(false);
    }

    /**
     * Sizes the timeline to the screen width and feeds it the wrapper's thumbnails; dragging it
     * reaches progressSeekListener.
     */
    private void initVideoProgress() {
        Point outSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(outSize);
        int screenWidth = outSize.x;
        mVideoProgressView.setViewWidth(screenWidth);
        List<Bitmap> allThumbnails = UGCVideoEditerWrapper.getInstance().getAllThumbnails();
        mVideoProgressView.setThumbnailData(allThumbnails);
        mVideoProgressController = new VideoProgressController(videoDuration);
        mVideoProgressController.setVideoProgressView(mVideoProgressView);
        mVideoProgressController.setVideoProgressSeekListener(progressSeekListener);
        //设置视频预览拖动的总长度
        mVideoProgressController.setVideoProgressDisplayWidth(screenWidth);
    }

    /**
     * Copies every background-music setting from EffectEditer into DraftEditer, so the music panel
     * edits a draft and clickBack can drop it.
     */
    private void syncEffectToDraft() {
        draftEditer = DraftEditer.getInstance();
        effectEditer = EffectEditer.getInstance();
        draftEditer.setBgmName(effectEditer.getBgmName());
        draftEditer.setBgmPath(effectEditer.getBgmPath());
        draftEditer.setBgmPos(effectEditer.getBgmPos());
        draftEditer.setBgmVolume(effectEditer.getBgmVolume());
        draftEditer.setVideoVolume(effectEditer.getVideoVolume());
        draftEditer.setBgmStartTime(effectEditer.getBgmStartTime());
        draftEditer.setBgmEndTime(effectEditer.getBgmEndTime());
        draftEditer.setBgmDuration(effectEditer.getBgmDuration());
    }

    /**
     * The panel must be shown before startPlay, because startPlay calls notifyStartPlay on
     * currentFragment.
     */
    private void initEditing() {
        showFragmentByType(fragmentType);
        initVideoProgress();
        initPreview();
        startPlay(0, videoDuration);
    }

    @Override
    public TCBubbleSettingView getBubblePopWin() {
        return mBubblePopWin;
    }

    /**
     * The editor renders into mVideoPlayerLayout, scaled to fill the view.
     */
    private void initPreview() {
        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.videoView = mVideoPlayerLayout;
        param.renderMode = TXVideoEditConstants.PREVIEW_RENDER_MODE_FILL_EDGE;
        txVideoEditer.initWithPreview(param);
    }

    /**
     * Copies the same eight music settings back from DraftEditer into EffectEditer, the reverse of
     * syncEffectToDraft.
     */
    private void syncDraftToEffect() {
        effectEditer.setBgmName(draftEditer.getBgmName());
        effectEditer.setBgmPath(draftEditer.getBgmPath());
        effectEditer.setBgmPos(draftEditer.getBgmPos());
        effectEditer.setBgmVolume(draftEditer.getBgmVolume());
        effectEditer.setVideoVolume(draftEditer.getVideoVolume());
        effectEditer.setBgmStartTime(draftEditer.getBgmStartTime());
        effectEditer.setBgmEndTime(draftEditer.getBgmEndTime());
        effectEditer.setBgmDuration(draftEditer.getBgmDuration());
    }


    @Override
    public TCLayerViewGroup getTCLayerViewGroup() {
        return mTCLayerViewGroup;
    }

    @Override
    public TCLayerViewGroup getTCBubbleViewGroup() {
        return mTCBubbleViewGroup;
    }

    @Override
    public void onResume() {
        super.onResume();
        // inKeyguardRestrictedInputMode is true while the lock screen is up, so playback waits
        // until the user unlocks.
        if (!keyguardManager.inKeyguardRestrictedInputMode()) {
            restartPlay();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the music panel receives results, and only while it is attached.
        if (null != bgmFragment && bgmFragment.isAdded()) {
            bgmFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pausePlay does nothing unless playback is running, so pausing an idle or stopped preview
        // is harmless.
        pausePlay();
    }

    /**
     * The null check keeps the listener from being registered twice with TelephonyManager.
     */
    private void registerPhoneStateListener() {
        if (null == phoneStateListener) {
            phoneStateListener = new PhoneCallStateListener(this);
            ((TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE)).
                    listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @OnClick({R.id.ugc_effectvideo_close, R.id.ugc_effectvideo_next, R.id.iv_del, R.id.iv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ugc_effectvideo_next:
                // Next, close and delete act only when a panel is shown.
                if (null != currentFragment) {
                    currentFragment.onNext();
                    Log.d("on click next in " + UGCVideoEffectActivity.class.getSimpleName());
                }
                break;
            case R.id.ugc_effectvideo_close:
                if (null != currentFragment) {
                    currentFragment.onClose();
                    Log.d("on click close in " + UGCVideoEffectActivity.class.getSimpleName());
                }
                break;
            case R.id.iv_del:
                if (null != currentFragment) {
                    currentFragment.onDel();
                    Log.d("on click del in " + UGCVideoEffectActivity.class.getSimpleName());
                }
                break;
            case R.id.iv_play:
                // false marks this as a button toggle, so running playback pauses instead of being
                // left alone.
                playVideo(false);
                break;
        }
    }

    /**
     * Both dragging and releasing the timeline seek the preview, and previewAtTime pauses playback
     * first.
     */
    public VideoProgressController.VideoProgressSeekListener progressSeekListener
            = new VideoProgressController.VideoProgressSeekListener() {
        @Override
        public void onVideoProgressSeek(long currentTimeMs) {
            TXCLog.i(TAG, "onVideoProgressSeek, currentTimeMs = " + currentTimeMs);
            previewAtTime(currentTimeMs);
        }

        @Override
        public void onVideoProgressSeekFinish(long currentTimeMs) {
            TXCLog.i(TAG, "onVideoProgressSeekFinish, currentTimeMs = " + currentTimeMs);
            previewAtTime(currentTimeMs);
        }
    };


    /**
     * Moves the player to its next state from playState. Idle or stopped starts the wrapper's
     * range; playing pauses unless isUserPlay; paused resumes. After a seek, a previewTime
     * strictly inside the range plays from there to the end, or from the start to there when
     * reversed. With range 0..6000 and previewTime 3000 that is 3000..6000, or 0..3000 reversed. A
     * previewTime on or outside the bounds replays the whole range unless isUserPlay.
     */
    public void playVideo(boolean isUserPlay) {
        Log.d(TAG, "editer_ib_play clicked, mCurrentState = " + playState);
        if (playState == PLAY_STATE_IDLE || playState == PLAY_STATE_STOP) {
            startPlay(videoEditerWrapper.getCutterStartTime(), videoEditerWrapper.getCutterEndTime());
        } else if (playState == PLAY_STATE_RESUME || playState == PLAY_STATE_PLAY) {
            if (!isUserPlay) {
                pausePlay();
            }
            //预览时，可能暂停了播放，也可能预览到这一段的中间位置，这时点击播放，可以继续播放；如果预览到结尾点再次计算
        } else if (playState == PLAY_STATE_PAUSE) {
            resumePlay();
        } else if (playState == PLAY_STATE_PREVIEW) {
            if ((previewTime < videoEditerWrapper.getCutterEndTime() && previewTime > videoEditerWrapper.getCutterStartTime()) || isUserPlay) {
                if (!UGCVideoEditerWrapper.getInstance().isReverse()) {
                    startPlay(previewTime, videoEditerWrapper.getCutterEndTime());
                } else {
                    startPlay(videoEditerWrapper.getCutterStartTime(), previewTime);
                }
            } else {
                startPlay(videoEditerWrapper.getCutterStartTime(), videoEditerWrapper.getCutterEndTime());
            }
        }
    }


    /**
     * Starts the editor over startPos..endPos, sets the pause icon on the UI thread and tells the
     * current panel.
     */
    public void startPlay(long startPos, long endPos) {
        txVideoEditer.startPlayFromTime(startPos, endPos);
        playState = PLAY_STATE_PLAY;
        isPreviewFinish = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mIvPlay.setImageResource(R.mipmap.ugc_ic_pause_normal);
            }
        });
        currentFragment.notifyStartPlay();
    }

    @Override
    public void resumePlay() {
        // Only acts on a paused player; unlike startPlay it sets the icon directly, so it is meant
        // to run on the UI thread.
        if (playState == PLAY_STATE_PAUSE) {
            txVideoEditer.resumePlay();
            playState = PLAY_STATE_RESUME;
            mIvPlay.setImageResource(R.mipmap.ugc_ic_pause_normal);
            currentFragment.notifyResumePlay();
        }
    }

    @Override
    public void restartPlay() {
        stopPlay();
        startPlay(0, videoDuration);
    }

    public void stopPlay() {
        // Idle and already-stopped states are ignored, so repeated calls call the editor's
        // stopPlay at most once.
        if (playState == PLAY_STATE_RESUME || playState == PLAY_STATE_PLAY || playState == PLAY_STATE_PREVIEW || playState == PLAY_STATE_PAUSE) {
            txVideoEditer.stopPlay();
            playState = PLAY_STATE_STOP;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIvPlay.setImageResource(R.mipmap.ugc_ic_play_normal);
                }
            });
        }
    }

    @Override
    public void pausePlay() {
        // Paused, stopped, idle and preview states are left as they are.
        if (playState == PLAY_STATE_RESUME || playState == PLAY_STATE_PLAY) {
            txVideoEditer.pausePlay();
            playState = PLAY_STATE_PAUSE;
            mIvPlay.setImageResource(R.mipmap.ugc_ic_play_normal);
            currentFragment.notifyPausePlay();
        }
    }

    /**
     * Pauses first, then shows a still frame at timeMs and remembers it in previewTime, which
     * playVideo uses to choose where to continue.
     */
    public void previewAtTime(long timeMs) {
        pausePlay();
        isPreviewFinish = false;
        txVideoEditer.previewAtTime(timeMs);
        previewTime = timeMs;
        playState = PLAY_STATE_PREVIEW;
    }


    /**
     * Holds the activity only through a WeakReference, so the telephony registration does not keep
     * a destroyed activity reachable; a cleared reference makes the callback do nothing.
     */
    public static class PhoneCallStateListener extends PhoneStateListener {
        public WeakReference<UGCVideoEffectActivity> mEditer;

        public PhoneCallStateListener(UGCVideoEffectActivity editer) {
            mEditer = new WeakReference<>(editer);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            UGCVideoEffectActivity activity = mEditer.get();
            if (activity == null) return;
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE://空闲
                    // When a call ends, playback restarts only if the activity is in the
                    // foreground.
                    if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        activity.restartPlay();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://接听
                case TelephonyManager.CALL_STATE_RINGING://响铃
                    // Ringing or an answered call stops playback; the case then reaches default,
                    // which only breaks.
                    activity.stopPlay();
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // LISTEN_NONE removes the call-state registration made in registerPhoneStateListener.
        if (phoneStateListener != null) {
            ((TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // Clears the generate listener and cancels the editor, so no further editor callbacks
        // reach this screen.
        if (txVideoEditer != null) {
            txVideoEditer.setVideoGenerateListener(null);
            txVideoEditer.cancel();
        }
        UGCVideoEditerWrapper.getInstance().removeTXVideoPreviewListenerWrapper(this);
    }

    @Override
    public void onPreviewFinishedWrapper() {
        // The end callback stops playback first, so startPlay begins from a clean stopped state.
        isPreviewFinish = true;
        stopPlay();
        // Reaching the end restarts the loop over cutStartTime..cutEndTime, not over the wrapper's
        // current range. A zero-length range loops the whole clip.
        if (cutEndTime - cutStartTime != 0) {
            startPlay(cutStartTime, cutEndTime);
        } else {
            startPlay(0, videoDuration);
        }
    }

    @Override
    public void onPreviewProgressWrapper(int progress) {
        // Progress is applied only while playing, so a frame picked by seeking is not overwritten
        // by later progress callbacks.
        if (playState == PLAY_STATE_RESUME || playState == PLAY_STATE_PLAY) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The callback can arrive off the UI thread, so the timeline and the time
                    // label are updated through runOnUiThread.
                    mVideoProgressController.setCurrentTimeMs(progress);
                    mTvCurrent.setText(TimeUtils.duration(progress));
                }
            });
        }
    }

    /**
     * Drops the draft and sets the editor's music back to EffectEditer's path, so music picked in
     * the draft is discarded when leaving.
     */
    @Override
    public void clickBack() {
        stopPlay();
        DraftEditer.getInstance().clear();
        txVideoEditer.setBGM(effectEditer.getBgmPath());
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void onBack() {
        clickBack();
    }

    /**
     * A panel changes the playing range; the new bounds also become the loop range used by
     * onPreviewFinishedWrapper.
     */
    @Override
    public void onStartPlay(long startTime, long endTime) {
        cutStartTime = startTime;
        cutEndTime = endTime;
        UGCVideoEditerWrapper.getInstance().setCutterStartTime(cutStartTime, cutEndTime);
        startPlay(startTime, endTime);
    }

    @Override
    public void onStopPlay() {
        stopPlay();
    }

    /**
     * Like onStartPlay, but also applies the cut to the editor with setCutFromTime before playing
     * the new range.
     */
    @Override
    public void onCutter(long startTime, long endTime) {
        txVideoEditer.setCutFromTime(startTime, endTime);
        cutStartTime = startTime;
        cutEndTime = endTime;
        UGCVideoEditerWrapper.getInstance().setCutterStartTime(cutStartTime, cutEndTime);
        startPlay(startTime, endTime);
    }

    @Override
    public void onPreviewAtTime(long timeMs) {
        previewAtTime(timeMs);
    }

    @Override
    public View getFilterTipView() {
        return mUGCTips;
    }

    @Override
    public VideoProgressController getVideoProgressController() {
        return mVideoProgressController;
    }

    /**
     * Sets the header text and shows the delete button with the icon the panel passes in.
     */
    @Override
    public void setTitle(String content, int resId) {
        mVideoTitle.setText(content);
        mDel.setImageResource(resId);
        mDel.setVisibility(View.VISIBLE);
    }

    @Override
    public TCPasterSelectView getTCPasterSelectView() {
        return mTCPasterSelectView;
    }

    @Override
    public void onBackPressed() {
        Log.d("onBackPressed");
        clickBack();
    }

    /**
     * 1 shows music, 4 filter, 5 paster, 6 bubble and 7 cutter; any other value shows no panel and
     * leaves currentFragment unchanged.
     */
    private void showFragmentByType(int fragmentType) {
        switch (fragmentType) {
            case 1:
                showBgmFragment();
                break;
            case 4:
                showFilterFragment();
                break;
            case 5:
                showPasterFragment();
                break;
            case 6:
                showBubbleFragment();
                break;
            case 7:
                showCutterFragment();
                break;
        }
    }

    /**
     * The music panel hides the play controls and the timeline.
     */
    private void showBgmFragment() {
        if (null == bgmFragment) {
            bgmFragment = new UGCVideoBGMFragment();
        }
        layoutControl.setVisibility(View.GONE);
        editerRlVideoProgress.setVisibility(View.GONE);
        switchFragment(bgmFragment, "bgm_setting_fragment");
    }

    /**
     * Bubble and paster panels are built through ARouter by path and need the play controls and
     * timeline visible.
     */
    private void showBubbleFragment() {
        if (null == bubbleFragment) {
            bubbleFragment = (UGCBaseEditFragment) ARouter.getInstance().build("/IXSADEX_UGC/UGCVideoBubbleFragment").navigation();
        }
        layoutControl.setVisibility(View.VISIBLE);
        editerRlVideoProgress.setVisibility(View.VISIBLE);
        switchFragment(bubbleFragment, "bubble_fragment");
    }

    private void showPasterFragment() {
        if (null == pasterFragment) {
            pasterFragment = (UGCBaseEditFragment) ARouter.getInstance().build("/IXSADEX_UGC/UGCPasterFragment").navigation();
        }
        layoutControl.setVisibility(View.VISIBLE);
        editerRlVideoProgress.setVisibility(View.VISIBLE);
        switchFragment(pasterFragment, "paster_fragment");
    }

    /**
     * The filter panel hides the play controls and the timeline, like the music panel.
     */
    private void showFilterFragment() {
        if (null == filterFragment) {
            filterFragment = (UGCBaseEditFragment) ARouter.getInstance().build("/IXSADEX_UGC/UGCFilterFragment").navigation();
        }
        layoutControl.setVisibility(View.GONE);
        editerRlVideoProgress.setVisibility(View.GONE);
        switchFragment(filterFragment, "filter_fragment");
    }

    private void showCutterFragment() {
        if (null == cutterFragment) {
            // Only the cutter panel gets this activity as its listener here, which is how onCutter
            // and onStartPlay are reached.
            cutterFragment = new UGCVideoCutterFragment();
            cutterFragment.setIugcVideoEffectListenter(this);
        }
        layoutControl.setVisibility(View.GONE);
        editerRlVideoProgress.setVisibility(View.GONE);
        switchFragment(cutterFragment, "cutter_fragment");
    }

    /**
     * Hides the previous panel and adds the new one into the container, or shows it if it is
     * already attached. Hiding instead of removing keeps each panel's state. Choosing the panel
     * already shown does nothing, and currentFragment is updated before the transaction commits.
     */
    private void switchFragment(UGCBaseEditFragment fragment, String tag) {
        if (fragment == currentFragment) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            ft.add(R.id.ugc_effectvideo_container, fragment, tag);
        } else {
            ft.show(fragment);
        }
        currentFragment = fragment;
        ft.commit();
    }
}
