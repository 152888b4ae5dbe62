/*
 * Runs the video edit screen: it takes the clip already loaded into the shared
 * UGCVideoEditerWrapper, rebases its cut range to start at zero, and loops a preview of it inside
 * the player layout. Tapping an indicator tab stops playback and opens UGCVideoEffectActivity for
 * a result with a fragment type. On return, the cut range is re-read from the wrapper and the
 * preview is rebound. Playback starts in onResume and stops in onPause and during phone calls, and
 * the finished-preview callback restarts it; playState records whether stopPlay needs to call the
 * editor. On destroy, the editor and the shared wrapper, draft and effect singletons are cleared
 * and the call listener is unregistered.
 */
package com.ixsadex.ixsadex.ui.post.ugc.edit;

import android.app.ActivityOptions;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.ui.post.PostPreviewActivity;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.widget.popup.ConfirmPopup;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ugc.ui.video.videoeditor.UGCVideoEditerWrapper;
import com.ixsadex.ugc.ui.video.videoeditor.utils.DraftEditer;
import com.ixsadex.ugc.ui.video.videoeditor.utils.EffectEditer;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class UGCVideoEditActivity extends BaseActivity implements UGCVideoEditerWrapper.TXVideoPreviewListenerWrapper {
    public static final String TAG = UGCVideoEditActivity.class.getSimpleName();

    public TXVideoEditer editer;
    public UGCVideoEditerWrapper videoEditerWrapper;

    // 1..4 are active preview states, 4 meaning stopped
    public int playState = 0;
    /**
     * Set in onPause and cleared in onResume; the call listener reads it so that a call ending
     * while the screen is in the background does not restart playback.
     */
    private boolean isPaused;
    public int resolution = -1;
    public int recordBiteRate;
    public int editType;
    /**
     * Length of the clip being edited, in the same units as the wrapper's cut times; it also
     * serves as the end of the default cut range.
     */
    public long videoDuration;
    public long previewDuration;
    public String outputPath;
    public String videoTag;
    public String videoEditerPath;

    /**
     * Obtained at the end of onInitView and read in onResume to skip starting playback while the
     * device is locked.
     */
    public KeyguardManager keyguardManager;
    /**
     * 通话状态监听
     */
    public CallStateListener callStateListener;
    /**
     * The range the preview loops over. It is 0..videoDuration after onInitView, and
     * onActivityResult may narrow it to whatever range the effect screen left in the wrapper.
     */
    public long cutterStartTime;
    public long cutterEndTime;
    /**
     * Tab labels from a string array; the navigator adapter reads this list lazily, and a null
     * list yields zero tabs.
     */
    public List<String> titles;
    public FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper();

    @BindView(R.id.ugc_videoediter_titlelayout)
    public RelativeLayout mTitlelayout;
    @BindView(R.id.ugc_videoediter_fl_video)
    public FrameLayout mVideoPlayerLayout;
    @BindView(R.id.ugc_videoediter_indicator)
    public MagicIndicator mIndicator;

    /**
     * Created on the first back press and reused afterwards, so its listener is attached only
     * once.
     */
    public ConfirmPopup confirmPopup;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_ugcvideo_edit;
    }

    @Override
    public void showTitle(CommonTitleBar bar) {
        super.showTitle(bar);
        bar.setStatusBarMode(0);
        bar.setStatusBarColor(Color.BLACK);
        bar.setTitleBarVisible(false);
    }

    @Override
    public void onInitData() {
        // Missing extras fall back to -1 for resolution, 0 for bit rate and 4 for type;
        // videoEditerPath is forwarded unchanged to PostPreviewActivity when next is tapped.
        resolution = getIntent().getIntExtra("resolution", -1);
        recordBiteRate = getIntent().getIntExtra("record_config_bite_rate", 0);
        editType = getIntent().getIntExtra("type", 4);
        videoEditerPath = getIntent().getStringExtra("key_video_editer_path");
        titles = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.ixsadex_ugc_video_edit_title)));
    }


    @Override
    public void onInitView(Bundle savedInstanceState) {

        // The tab bar is built before the editor check, so it is set up even when the screen
        // finishes right away.
        initIndicator();

        videoEditerWrapper  = UGCVideoEditerWrapper.getInstance();
        editer = videoEditerWrapper.getEditer();

        // Without a loaded editor and video info there is nothing to preview. The screen shows a
        // toast and finishes, and the return leaves every field below unset.
        if(editer == null || videoEditerWrapper.getTXVideoInfo() == null){
            Toast.makeText(this, getResources().getString(R.string.ixsadex_ugc_video_effect_activity_status_is_abnormal_finish_editing), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cutterStartTime = videoEditerWrapper.getCutterStartTime();
        cutterEndTime = videoEditerWrapper.getCutterEndTime();
        // Example: a cut of 2000..7000 gives videoDuration 5000. A zero-length cut, such as 0..0,
        // falls back to the full clip duration from the video info.
        long duration = cutterEndTime - cutterStartTime;

        if (duration != 0) {
            videoDuration = duration;
        } else {
            videoDuration = videoEditerWrapper.getTXVideoInfo().duration;
        }

        // The editor, the shared wrapper and the local fields all take the same range
        // 0..videoDuration, so later previews and effect screens start from zero. With the example
        // above, the range becomes 0..5000.
        editer.setCutFromTime(0, videoDuration);
        UGCVideoEditerWrapper.getInstance().setCutterStartTime(0, videoDuration);
        cutterStartTime = 0;
        cutterEndTime = videoDuration;

        initCallListener();
        // Binds the editor to the player layout; this must happen before onResume calls startPlay.
        initPreview();

        keyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
    }


    @Override
    public void onResume() {
        super.onResume();
        TXCLog.i(TAG, "onResume");
        // isPaused is cleared first so the call listener may restart playback again.
        isPaused = false;
        // While locked, neither the preview listener is registered nor playback restarted, so no
        // finished-preview callbacks arrive until a later resume.
        if (!keyguardManager.inKeyguardRestrictedInputMode()) {
            UGCVideoEditerWrapper.getInstance().addTXVideoPreviewListenerWrapper(this);
            restartPlay();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the editor and clears the shared wrapper, draft and effect singletons.
        // LISTEN_NONE then detaches the call listener from the telephony service.
        releaseEditers();
        if (callStateListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the preview listener keeps onPreviewFinishedWrapper from restarting playback
        // while the screen is not visible.
        isPaused = true;
        UGCVideoEditerWrapper.getInstance().removeTXVideoPreviewListenerWrapper(this);
        stopPlay();
    }

    @Override
    public void onBackPressed() {
        // The system back key asks for confirmation, while the title-bar back button finishes at
        // once.
        showCancelConfirm();
    }

    @Override
    public void onPreviewProgressWrapper(final int time) {

    }

    @Override
    public void onPreviewFinishedWrapper() {
        // Loops the preview: each time playback finishes, it starts again from cutterStartTime to
        // cutterEndTime.
        stopPlay();
        startPlay(cutterStartTime, cutterEndTime);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An effect screen may have changed the cut range in the shared wrapper. The range is
        // re-read and the preview rebound before playback restarts in onResume. A zero-length range
        // plays the whole clip.
        cutterStartTime = UGCVideoEditerWrapper.getInstance().getCutterStartTime();
        cutterEndTime = UGCVideoEditerWrapper.getInstance().getCutterEndTime();
        if (cutterEndTime - cutterStartTime == 0) {
            cutterStartTime = 0;
            cutterEndTime = videoDuration;
        }
        initPreview();
    }

    @OnClick({R.id.ugc_videoediter_titlelayout_back, R.id.ugc_videoediter_titlelayout_next})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ugc_videoediter_titlelayout_back:
                finish();
                break;
            // Opens the post preview with type "VIDEO" and the editor path from the intent; this
            // screen stays on the back stack.
            case R.id.ugc_videoediter_titlelayout_next:
                Intent intent = new Intent(getApplicationContext(), PostPreviewActivity.class);
                intent.putExtra("PostPreviewActivity_type", "VIDEO");
                intent.putExtra("key_video_editer_path", videoEditerPath);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    public void onClickIndicator(final int position) {
        // Playback stops before the effect screen opens and stays stopped until onResume restarts
        // it. Only the player layout takes part in the shared-element transition.
        stopPlay();
        Pair<View, String> videoFloatPlayerPair = Pair.create((View) mVideoPlayerLayout, this.getResources().getString(R.string.ixsadex_ugc_editvideo_transitionname_videoview));
        Pair<View, String> indicatorPair = Pair.create((View) mIndicator, this.getResources().getString(R.string.ixsadex_ugc_editvideo_transitionname_videoview));
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, videoFloatPlayerPair);
        // Tab position maps to fragment type as 0→7, 1→4, 2→1, 3→5 and 4→6. Any other position
        // opens nothing. Each launch uses request code 1, and onActivityResult handles the result
        // without checking the code.
        switch (position) {
            case 0:
                Intent intent = new Intent(this, UGCVideoEffectActivity.class);
                intent.putExtra("fragment_type", 7);
                this.startActivityForResult(intent, 1, options.toBundle());
                break;
            case 1:
                intent = new Intent(this, UGCVideoEffectActivity.class);
                intent.putExtra("fragment_type", 4);
                this.startActivityForResult(intent, 1, options.toBundle());
                break;
            case 2:
                intent = new Intent(this, UGCVideoEffectActivity.class);
                intent.putExtra("fragment_type", 1);
                this.startActivityForResult(intent, 1, options.toBundle());
                break;
            case 3:
                intent = new Intent(this, UGCVideoEffectActivity.class);
                intent.putExtra("fragment_type", 5);
                this.startActivityForResult(intent, 1, options.toBundle());
                break;
            case 4:
                intent = new Intent(this, UGCVideoEffectActivity.class);
                intent.putExtra("fragment_type", 6);
                this.startActivityForResult(intent, 1, options.toBundle());
                break;
            default:
                break;
        }
    }


    private void releaseEditers() {
        // The generate listener is detached before release so the editor keeps no callback into
        // this activity.
        if (editer != null) {
            editer.setVideoGenerateListener(null);
            editer.release();
        }

        UGCVideoEditerWrapper.getInstance().clear();
        DraftEditer.getInstance().clear();
        EffectEditer.getInstance().clear();
    }


    private void initPreview() {
        // FILL_EDGE render mode is used. This runs from onInitView and again from onActivityResult
        // so the editor renders into this screen's layout again.
        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.videoView = mVideoPlayerLayout;
        param.renderMode = TXVideoEditConstants.PREVIEW_RENDER_MODE_FILL_EDGE;
        editer.initWithPreview(param);
    }


    /**
     * 带上生成结果打开发布预览界面
     */
    private void startPreviewActivity(TXVideoEditConstants.TXGenerateResult result, String coverPath) {
        Intent intent = new Intent(getApplicationContext(), PostPreviewActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("result", result.retCode);
        intent.putExtra("descmsg", result.descMsg);
        intent.putExtra("path", outputPath);
        // When there is no cover, the cover path extra is left out rather than sent as null.
        if (coverPath != null) {
            intent.putExtra("coverpath", coverPath);
        }
        intent.putExtra("duration", videoDuration);
        startActivity(intent);
    }

    private void initCallListener() {
        // Registers only once and keeps the listener in a field, so onDestroy can unregister the
        // same instance.
        if (callStateListener == null) {
            callStateListener = new CallStateListener(this);
            TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Holds the activity through a WeakReference so the telephony registration does not keep a
     * destroyed screen reachable; callbacks are ignored once the activity is gone.
     */
    public static class CallStateListener extends PhoneStateListener {
        public WeakReference<UGCVideoEditActivity> activityRef;

        public CallStateListener(UGCVideoEditActivity activity) {
            activityRef = new WeakReference<UGCVideoEditActivity>(activity);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            UGCVideoEditActivity activity = activityRef.get();
            if (activity == null) return;

            switch (state) {
                // Ringing and an active call both stop the preview.
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.e(TAG, "onCallStateChanged stopPlay");
                    activity.stopPlay();
                    break;
                // When the call ends, playback restarts from the cut start unless the screen is paused.
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.e(TAG, "onCallStateChanged restartPlay");
                    if (!activity.isPaused) {
                        activity.restartPlay();
                    }
                    break;
            }
        }
    }

    /**
     * Always restarts from cutterStartTime rather than from where playback stopped.
     */
    public void restartPlay() {
        stopPlay();
        startPlay(cutterStartTime, cutterEndTime);
    }


    public void stopPlay() {
        // With the initial state 0, no start has happened yet, so the editor is not touched. Any
        // started or stopped state calls the editor's stopPlay and records 4.
        if (playState == 2 || playState == 1 || playState == 4 || playState == 3) {
            editer.stopPlay();
            playState = 4;
        }
    }

    public void startPlay(long startTime, long endTime) {
        // No state check is made: each call starts the editor and records state 1.
        editer.startPlayFromTime(startTime, endTime);
        playState = 1;
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode lays the tabs out across the available width instead of scrolling them.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                BezierPagerIndicator indicator = new BezierPagerIndicator(context);
                indicator.setColors(Color.parseColor("#F23658"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setPadding(0, 0, 0, 0);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#889199"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                colorTransitionPagerTitleView.setText(titles.get(position));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the indicator to the tapped tab without smooth scrolling, then
                        // opens the matching effect screen.
                        fragmentContainerHelper.handlePageSelected(position, false);
                        onClickIndicator(position);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        fragmentContainerHelper.attachMagicIndicator(mIndicator);
    }


    private void showCancelConfirm() {
        // Clear only dismisses the popup; Next dismisses it and finishes the screen.
        if (confirmPopup == null) {
            confirmPopup = new ConfirmPopup(this);
            confirmPopup.setContent(R.string.ixsadex_ugc_confirm_cancel_edit_content);

            confirmPopup.setOnClickConfirmListenter(new ConfirmPopup.onClickConfirmListenter() {
                @Override
                public void onClickClear() {
                    confirmPopup.dismiss();
                }

                @Override
                public void onClickNext() {
                    confirmPopup.dismiss();
                    finish();
                }
            });
        }
        confirmPopup.showPopupWindow();
    }

}
