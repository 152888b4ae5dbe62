/*
 * Runs a camera screen with two modes: segmented video recording and still-photo capture. The
 * record button listener starts, pauses and resumes the recorder. The recorder's callbacks then
 * advance the progress bar, save each finished segment to the draft manager, and open the
 * preprocessing screen with the merged video. In photo mode, snapshots are written to the media
 * store, listed in a horizontal strip, and handed to the image editor. The flags mIsRecording,
 * mPaused and mCameraStarted coordinate the button, lifecycle and audio-focus paths. Beauty and
 * filter values are cached in mBeautyParams so that every new camera preview re-applies them.
 */
package com.ixsadex.ixsadex.ui.post.ugc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.post.TakePhotoAdapter;
import com.ixsadex.ixsadex.ui.post.ugc.draft.RecordDraftInfo;
import com.ixsadex.ixsadex.ui.post.ugc.draft.RecordDraftMgr;
import com.ixsadex.ixsadex.widget.ugc.AspectRatioView;
import com.ixsadex.ixsadex.widget.ugc.BeautySettingPannelPopup;
import com.ixsadex.ixsadex.widget.ugc.ComposeRecordBtn;
import com.ixsadex.ixsadex.widget.ugc.RecordProgressView;
import com.ixsadex.baselib.base.BaseApplication;
import com.ixsadex.baselib.base.LazyFragment;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.baselib.utils.Log;
import com.ixsadex.baselib.utils.ToastUtils;
import com.ixsadex.baselib.widget.popup.ConfirmPopup;
import com.ixsadex.ugc.base.UGCEditerWrapper;
import com.ixsadex.ugc.entity.post.EditPhotoEntity;
import com.ixsadex.ugc.ui.video.UGCConstants;
import com.ixsadex.ugc.ui.video.videoeditor.common.widget.BeautySettingPannel;
import com.ixsadex.ugc.ui.video.videoeditor.common.widget.IOnBeautyParamsChangeListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;
import com.tencent.ugc.TXVideoInfoReader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * UGCEditer录制fragment
 * <p>
 * 包含以下功能：
 * <p>
 * 1.相机采集
 * 2.画面滤镜
 * 3.美颜参数
 * 4.同屏配乐
 * 5.动效贴纸
 * 6.启动编辑
 */
@Route(path = "/IXSADEX/UGCVideoRecordFragment", name = "视频录制，拍照")
@RuntimePermissions
public class UGCVideoRecordFragment extends LazyFragment implements
        TXRecordCommon.ITXVideoRecordListener, IOnBeautyParamsChangeListener, AspectRatioView.onSelectAspectRatioListenter, View.OnTouchListener, GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Message key matched in onMainEvent; the message's object must carry an int mode equal to
     * CAMERA_MODE_RECORD or CAMERA_MODE_PHOTO.
     */
    public static final String CAMERA_MODE = "CAMERA_MODE";
    public static final String TAG = UGCVideoRecordFragment.class.getSimpleName();

    //module @{
    public int mCameraMode = CAMERA_MODE_RECORD;//录制，拍照
    /**
     * setupProgressView resets this to 3, and restoreDraftParts runs only while it is 3. A value
     * of 5 keeps the complete button hidden in updateProgressTime and deleteLastPart.
     */
    public int mRecordStage = 3;//录制阶段
    /**
     * Obtained through getInstance in startCameraPreview, startRecording or restoreDraftParts, and
     * set to null in onDestroy, so most callers check it for null first.
     */
    public TXUGCRecord mUGCRecord;//视频录制主类
    public RecordDraftMgr mDraftMgr;//草稿箱管理
    /**
     * Becomes true after a successful startRecording and stays true across pauses. It returns to
     * false only when the last segment is deleted, which is how onRecordStart tells a resume from
     * a fresh start.
     */
    public boolean mIsRecording = false;
    /**
     * Keeps startCameraPreview from building a second preview. onStop, onConfigurationChanged and
     * onDestroy clear it so that the next start sets the preview up again.
     */
    public boolean mCameraStarted = false;
    public boolean mFrontCamera = true;
    public boolean mTorchOn = false;
    /**
     * A two-tap delete: the first delete tap sets this and highlights the last segment, and the
     * second tap removes it. resumeRecording clears it so a pending selection does not carry into
     * new footage.
     */
    public boolean mDeleteArmed = false;
    /**
     * Passed to setRecordSpeed before a start and on every resume.
     */
    public int mRecordSpeed = 2;
    /**
     * Set in onRecordStart and cleared only in deleteLastPart when no segments remain; while true,
     * onBackPressed routes through exitPage.
     */
    public boolean mInterceptBackPress = false;//返回拦截，开始录制后按返回时先弹出退出确认
    /**
     * Cache of every beauty, filter and effect value. onBeautyParamsChange updates one field per
     * change, and startCameraPreview pushes the whole set to each new preview.
     */
    public BeautySettingPannel.BeautyParams mBeautyParams = new BeautySettingPannel.BeautyParams();
    public String mBgmPath;//背景音乐路径
    /**
     * Start and end offsets in milliseconds for the background track, cast to int when
     * startRecording calls playBGMFromTime.
     */
    public long mBgmStartTime;
    public long mBgmEndTime;
    /**
     * True whenever the recorder is not actively capturing. exitPage, onStop and
     * onConfigurationChanged read it to avoid pausing twice.
     */
    public boolean mPaused = false;
    public AudioManager mAudioManager;
    /**
     * Created once in requestAudioFocus; the same instance is kept because abandonAudioFocus must
     * pass that exact listener to release focus.
     */
    public AudioManager.OnAudioFocusChangeListener mAudioFocusListener;
    /**
     * Track length returned by setBGM, used as the end time when resumeRecording restarts a
     * changed track from 0.
     */
    public int mBgmDuration;
    /**
     * Track that playback last started. resumeRecording compares it with mBgmPath to choose
     * between resuming and restarting.
     */
    public String mCurrentBgm;
    /**
     * Limits in milliseconds go to both the recorder config and the progress view. With 3000, the
     * complete button appears once 3 s are recorded.
     */
    public int mMinDuration = 3000;
    public int mMaxDuration = 60000;
    /**
     * Orientation and render rotation are handed to the recorder each time startCameraPreview
     * runs.
     */
    public int mHomeOrientation = 1;
    public int mRenderRotation = 0;
    /**
     * Restored from the draft in restoreDraftParts, changed by the aspect selector, and saved to
     * the draft at each successful start.
     */
    public int mAspectRatioMode = 0;
    /**
     * Feeds the recorder config and also gates tap-to-focus in onSingleTapUp.
     */
    public boolean mTouchFocus = true;
    //@}

    //组件 @{
    @BindView(R.id.ugc_videorecord_videoroot)
    public FrameLayout mViewRoot;
    @BindView(R.id.ugc_videorecord_videoview)
    public TXCloudVideoView mVideoview;
    @BindView(R.id.ugc_videorecord_tool)
    public RelativeLayout mToolLayout;
    @BindView(R.id.ugc_videorecord_tool_aspectratio)
    public AspectRatioView mToolAspectratio;
    @BindView(R.id.ugc_videorecord_record_progress_view)
    public RecordProgressView mRecordProgressView;
    @BindView(R.id.ugc_videorecord_record_progress_time)
    public TextView mProgressTime;
    @BindView(R.id.ugc_videorecord_record_complete)
    public ImageView mRecordComplete;
    @BindView(R.id.ugc_videorecord_record_delete)
    public ImageView mRecordDelete;
    @BindView(R.id.ugc_videorecord_record_composerecord)
    public ComposeRecordBtn mRecordComposerecord;
    /**
     * Visible only in photo mode; applyCameraMode swaps it with the progress bar and timer.
     */
    @BindView(R.id.ugc_videorecord_record_photo_recycler)
    public RecyclerView mPhotoRecycler;
    public TakePhotoAdapter mPhotoAdapter;
    /**
     * Read when the complete button is pressed in photo mode to build one EditPhotoEntity per
     * path.
     */
    public ArrayList<String> mPhotoPaths = new ArrayList<>();
    /**
     * Built on the first exitPage call that finds recorded segments, then reused for later exits.
     */
    public ConfirmPopup mConfirmPopup;
    /**
     * Created lazily by getBeautySettingPannel or showBeautyPanel, whichever runs first.
     */
    public BeautySettingPannelPopup mBeautyPopup;
    public GestureDetector mGestureDetector;
    public ScaleGestureDetector mScaleDetector;
    /**
     * Zoom as a fraction 0..1 of the camera's maximum, accumulated across pinches.
     * mLastScaleFactor holds the detector's previous factor so that onScale can add only the
     * change.
     */
    public float mZoomFactor;
    public float mLastScaleFactor;
    //@}

    public boolean mIsShooting = false;//是否在拍摄
    /**
     * PageId and topicId are filled by ARouter's inject call in initLayoutRes and forwarded to the
     * image editor and the preprocessing activity.
     */
    @Autowired(name = "pageId")
    public int PageId;
    @Autowired
    public int topicId;

    /**
     * Button callbacks that drive both modes: press and release control video segments, and the
     * photo callback captures a snapshot.
     */
    public ComposeRecordBtn.IRecordButtonListener mRecordButtonListener = new ComposeRecordBtn.IRecordButtonListener() {
        @Override
        public void onRecordStart() {
            // Clears the shooting flag if it was set; the toggle only runs when it is true, so it
            // always ends false.
            if (isShooting()) {//停止拍照
                setShooting(!isShooting());
            }
            // Resumes only when recording is already under way and at least one segment exists.
            // Recording but not paused is a no-op. With no segments, for example after all were
            // deleted, a new recording starts.
            if (isRecording() && getUGCRecord().getPartsManager().getPartsPathList().size() != 0) {//恢复录制
                if (isPaused()) {
                    TXCLog.i(TAG, "resumeRecord");
                    resumeRecording();
                }
            } else {//开始录制
                TXCLog.i(TAG, "startRecord");
                if (getUGCRecord() != null) {
                    // The speed is applied only if a recorder already exists at this point.
                    getUGCRecord().setRecordSpeed(getRecordSpeed());
                }
                startRecording();
                // From here on, back presses go through exitPage so recorded segments trigger the
                // discard confirmation.
                setInterceptBackPress(true);
            }

        }

        @Override
        public void onRecordPause() {
            //暂停录制
            if (isRecording() && !isPaused()) {
                // The guard makes repeated pause callbacks harmless, since pauseRecording also
                // shows the delete and tool views.
                TXCLog.i(TAG, "pauseRecord");
                pauseRecording();
            }
        }

        @Override
        public void onTakePhotoStart() {
            // The snapshot bitmap is saved to the media store and the returned URI string becomes
            // the list item. View updates are posted with runOnUiThread.
            getUGCRecord().snapshot(new TXRecordCommon.ITXSnapshotListener() {
                @Override
                public void onSnapshot(Bitmap bmp) {
                    // The file name is the current millisecond timestamp followed by ".jpg".
                    String fileName = System.currentTimeMillis() + ".jpg";//图片名字
                    String imagePath = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bmp, fileName, null);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRecordComplete.setVisibility(View.VISIBLE);
                            mPhotoAdapter.addData(imagePath);
                            // The button badge shows the photo count, for example "3" after the
                            // third snapshot.
                            mRecordComposerecord.setmViewCount(String.valueOf(mPhotoAdapter.getData().size()));
                        }
                    });
                    // POST_TITLE with 1 is posted after each photo; the photo list and
                    // deleteLastPart post 0 when nothing remains.
                    EventBus.getDefault().post(new EventBusMsg("POST_TITLE", 1));
                }
            });
        }

        @Override
        public void onTakePhotoFinish() {

        }
    };

    @Override
    public int initLayoutRes() {
        // Injection runs here, before the layout is inflated and initView reads anything, so the
        // @Autowired fields are ready for the later handlers.
        ARouter.getInstance().inject(this);


        return R.layout.ixsadex_fragment_ugc_videorecord;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // getBeautySettingPannel creates the popup if needed, so the listener is attached even
        // before the panel is first shown.
        getBeautySettingPannel().setBeautyParamsChangeListener(this);
        mToolAspectratio.setOnSelectAspectRatioListenter(this);
        mToolAspectratio.setV(mViewRoot);
        mToolAspectratio.setmVideoView(mVideoview);
        mRecordComposerecord.setOnRecordButtonListener(mRecordButtonListener);
        // setupProgressView must run first: it sets mRecordStage to 3, which restoreDraftParts
        // requires, and gives the bar its limits before restored segments are drawn.
        setupProgressView();
        restoreDraftParts();
        // mCameraMode may already hold a value from a sticky CAMERA_MODE event that arrived in
        // onCreate before views were bound; it is applied here.
        applyCameraMode(mCameraMode);
        mGestureDetector = new GestureDetector(getContext(), this);
        mScaleDetector = new ScaleGestureDetector(getContext(), this);
        // All touches on the preview go through onTouch, which splits them between the pinch and
        // tap detectors.
        mVideoview.setOnTouchListener(this);
        mPhotoAdapter = new TakePhotoAdapter(mPhotoPaths);
        mPhotoRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mPhotoRecycler.setAdapter(mPhotoAdapter);
        // Tapping a photo's close icon removes it, then the badge and complete button are
        // refreshed from the remaining count.
        mPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.item_ugc_take_photo_close:
                        adapter.remove(position);
                        break;
                }
                // An empty list hides the complete button, posts POST_TITLE with 0 and clears the
                // badge.
                if (adapter.getData().size() == 0) {
                    mRecordComplete.setVisibility(View.INVISIBLE);
                    EventBus.getDefault().post(new EventBusMsg("POST_TITLE", 0));
                    mRecordComposerecord.setmViewCount("");
                } else {
                    mRecordComposerecord.setmViewCount(String.valueOf(adapter.getData().size()));
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * Returns whether the press was consumed. While intercepting, it runs exitPage instead of
     * letting the default back action proceed.
     */
    public boolean onBackPressed() {
        if (mInterceptBackPress) {
            exitPage();
        }
        return mInterceptBackPress;
    }

    @Override
    public void onBeautyParamsChange(BeautySettingPannel.BeautyParams params, int key) {
        switch (key) {
            case BeautySettingPannel.KEY_BEAUTY:
                mBeautyParams.mBeautyStyle = params.mBeautyStyle;
                mBeautyParams.mBeautyLevel = params.mBeautyLevel;
                if (mUGCRecord != null) {
                    mUGCRecord.setBeautyDepth(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
                }
                break;
            case BeautySettingPannel.KEY_WHITE:
                mBeautyParams.mWhiteLevel = params.mWhiteLevel;
                if (mUGCRecord != null) {
                    mUGCRecord.setBeautyDepth(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
                }
                break;
            case BeautySettingPannel.KEY_RUDDY:
                mBeautyParams.mRuddyLevel = params.mRuddyLevel;
                if (mUGCRecord != null) {
                    mUGCRecord.setBeautyDepth(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
                }
                break;
            case BeautySettingPannel.KEY_BIG_EYE:
                mBeautyParams.mBigEyeLevel = params.mBigEyeLevel;
                if (mUGCRecord != null) {
                    mUGCRecord.setEyeScaleLevel(mBeautyParams.mBigEyeLevel);
                }
                break;
            case BeautySettingPannel.KEY_FACE_SLIM:
                mBeautyParams.mFaceSlimLevel = params.mFaceSlimLevel;
                if (mUGCRecord != null) {
                    mUGCRecord.setFaceScaleLevel(mBeautyParams.mFaceSlimLevel);
                }
                break;
            case BeautySettingPannel.KEY_FILTER:
                // The filter's mix level is read from the panel for the chosen index and scaled by
                // 10, so a level of 5 becomes a ratio of 0.5.
                mBeautyParams.mFilterBmp = params.mFilterBmp;
                this.mFilterIndex = params.filterIndex;
                mBeautyParams.mFilterMixLevel = getBeautySettingPannel().getFilterProgress(this.mFilterIndex);
                if (mUGCRecord != null) {
                    mUGCRecord.setSpecialRatio(mBeautyParams.mFilterMixLevel / 10.f);
                    mUGCRecord.setFilter(params.mFilterBmp);
                }
                break;
            // Literal key 8 stores the green-screen file and applies it with the recorder's second
            // argument set to true.
            case 8:
                mBeautyParams.mGreenFile = params.mGreenFile;
                if (mUGCRecord != null) {
                    mUGCRecord.setGreenScreenFile(mBeautyParams.mGreenFile, true);
                }
                break;
            case BeautySettingPannel.KEY_FILTER_MIX:
                mBeautyParams.mFilterMixLevel = params.mFilterMixLevel;
                if (mUGCRecord != null) {
                    mUGCRecord.setSpecialRatio(params.mFilterMixLevel / 10.f);
                }
                break;
            case BeautySettingPannel.KEY_NOSE:
                mBeautyParams.mNoseScaleLevel = params.mNoseScaleLevel;
                if (mUGCRecord != null) {
                    mUGCRecord.setNoseSlimLevel(params.mNoseScaleLevel);
                }
                break;
            case BeautySettingPannel.KEY_CHIN:
                mBeautyParams.mChinSlimLevel = params.mChinSlimLevel;
                if (mUGCRecord != null) {
                    mUGCRecord.setChinLevel(params.mChinSlimLevel);
                }
                break;
            case BeautySettingPannel.KEY_FACE_V:
                mBeautyParams.mFaceVLevel = params.mFaceVLevel;
                if (mUGCRecord != null) {
                    mUGCRecord.setFaceVLevel(params.mFaceVLevel);
                }
                break;
            case BeautySettingPannel.KEY_FACE_SHORT:
                mBeautyParams.mFaceShortLevel = params.mFaceShortLevel;
                if (mUGCRecord != null) {
                    mUGCRecord.setFaceShortLevel(params.mFaceShortLevel);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mUGCRecord != null) {
            mUGCRecord.stopCameraPreview();
        }
        if (mIsRecording && !mPaused) {
            pauseRecording();
        }
        if (mUGCRecord != null) {
            mUGCRecord.pauseBGM();
        }
        mCameraStarted = false;
        UGCVideoRecordFragmentPermissionsDispatcher.startCameraPreviewWithPermissionCheck(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate means a sticky CAMERA_MODE message is delivered before views are
        // bound, which onMainEvent handles with its null check.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (mRecordProgressView != null)
            mRecordProgressView.release();
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (mUGCRecord != null) {
            mUGCRecord.stopBGM();
            mUGCRecord.stopCameraPreview();
            mUGCRecord.setVideoRecordListener(null);
            mUGCRecord.getPartsManager().deleteAllParts();
            mUGCRecord.release();
            mUGCRecord = null;
            mCameraStarted = false;
        }

        if (mDraftMgr != null) {
            // Removes the latest draft, along with the segments deleted just above.
            mDraftMgr.deleteLastRecordDraft();
        }
        abandonAudioFocus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainEvent(EventBusMsg msgEvent) {
        String msg = msgEvent.getMsg();
        switch (msg) {
            case CAMERA_MODE:
                // The event's object must be an Integer, or this cast throws.
                mCameraMode = (int) msgEvent.getObject();
                if (mRecordComposerecord == null) {
                    return;
                }
                applyCameraMode(mCameraMode);
                break;
        }
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        String errMsg = "";
        if (result.retCode < 0) {
            errMsg = "onRecordComplete录制失败:" + result.descMsg;
        }
        Log.d(TAG, "onRecordComplete, result retCode = " + result.retCode
                + ", descMsg = " + result.descMsg
                + ", videoPath = " + result.videoPath
                + ", coverPath = " + result.coverPath);
        if (result.retCode < 0) {
            mPaused = true;
            ToastUtils.showShort(getResources().getString(R.string.ixsadex_tc_video_record_activity_on_record_complete_fail_tip) + result.descMsg);
        } else {

            pauseRecording();
            mPaused = true;

            mRecordComposerecord.pauseRecord();
            //录制成功，开始编辑
            startPreprocessActivity(result.videoPath);
        }
    }


    @Override
    public void onRecordEvent(int event, Bundle param) {

        switch (event) {
            case 3:
                ToastUtils.showShort(R.string.ixsadex_tc_video_record_activity_on_record_event_evt_camera_cannot_use);
                break;
            case 4:
                ToastUtils.showShort(R.string.ixsadex_tc_video_record_activity_on_record_event_evt_mic_cannot_use);
                break;

            case 1: {
                //一段录制结束，存入草稿
                mRecordProgressView.clipComplete();
                if (mUGCRecord != null && mDraftMgr != null) {
                    List<String> list = mUGCRecord.getPartsManager().getPartsPathList();
                    String path = list.get(list.size() - 1);
                    mDraftMgr.saveLastPart(path);
                }
                break;
            }

        }
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        setRecordProgress((int) milliSecond);
        updateProgressTime(milliSecond);
    }

    @OnClick({R.id.ugc_videorecord_record_complete, R.id.ugc_videorecord_record_delete})
    public void onRecordViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ugc_videorecord_record_complete:
                if (mCameraMode == CAMERA_MODE_RECORD) {
                    finishRecording();
                } else {
                    ArrayList<EditPhotoEntity> entities = new ArrayList<>();
                    for (String path : mPhotoPaths) {
                        entities.add(new EditPhotoEntity(path));
                    }
                    UGCEditerWrapper.getInstance().toImageEdit(entities, PageId);
                    UGCEditerWrapper.getInstance().setmTopicId(topicId);
                }
                break;
            case R.id.ugc_videorecord_record_delete:
                deleteLastPart();
                break;
        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        UGCVideoRecordFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        int maxZoom = mUGCRecord.getMaxZoom();
        if (maxZoom == 0) {
            TXCLog.i(TAG, "camera not support zoom");
            return false;
        }

        float factor = detector.getScaleFactor();
        float diff = factor - mLastScaleFactor;
        mZoomFactor += diff;
        mLastScaleFactor = detector.getScaleFactor();

        // Clamped to 0..1 so the zoom level stays within 0 to maxZoom.
        if (mZoomFactor < 0.f) {
            mZoomFactor = 0.f;
        }
        if (mZoomFactor > 1.0f) {
            mZoomFactor = 1.f;
        }

        int ratioValue = Math.round(mZoomFactor * maxZoom);
        mUGCRecord.setZoom(ratioValue);
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        mLastScaleFactor = detector.getScaleFactor();
        return true;
    }

    @Override
    public void onSelectRatioEnd(int mode) {
        mAspectRatioMode = mode;
        if (mUGCRecord != null)
            mUGCRecord.setAspectRatio(mAspectRatioMode);
        mVideoview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelectRatioStart(int mode) {
        mVideoview.setVisibility(View.INVISIBLE);
    }


    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (mUGCRecord != null && mTouchFocus) {
            mUGCRecord.setFocusPosition(e.getX(), e.getY());
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyAspectRatio();
        UGCVideoRecordFragmentPermissionsDispatcher.startCameraPreviewWithPermissionCheck(UGCVideoRecordFragment.this);
    }

    @Override
    public void onStop() {
        super.onStop();

        mRecordComposerecord.pauseRecord();
        if (mUGCRecord != null) {
            mUGCRecord.stopCameraPreview();
            mCameraStarted = false;
        }
        if (mIsRecording && !mPaused) {
            pauseRecording();
        }
        if (mUGCRecord != null) {
            mUGCRecord.pauseBGM();
        }
        if (mTorchOn) {
            mTorchOn = false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == mVideoview) {
            if (event.getPointerCount() >= 2) {
                mScaleDetector.onTouchEvent(event);
            } else if (event.getPointerCount() == 1) {
                mGestureDetector.onTouchEvent(event);
            }
        }
        return true;
    }

    @OnClick({R.id.ugc_videorecord_tool_beauty, R.id.ugc_videorecord_tool_close, R.id.ugc_videorecord_tool_reversal, R.id.ugc_videorecord_tool_torch, R.id.ugc_videorecord_tool_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ugc_videorecord_tool_close:
                exitPage();
                break;
            case R.id.ugc_videorecord_tool_torch:
                toggleTorch();
                break;
            case R.id.ugc_videorecord_tool_reversal:
                mFrontCamera = !mFrontCamera;
                mTorchOn = false;
                if (mUGCRecord != null) {
                    mUGCRecord.switchCamera(mFrontCamera);
                }
                break;
            case R.id.ugc_videorecord_tool_beauty:
                showBeautyPanel(1);
                break;
            case R.id.ugc_videorecord_tool_filter:
                showBeautyPanel(0);
                break;
            default:
                break;
        }
    }

    /**
     * 开启预览
     */
    @NeedsPermission({Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO})
    public void startCameraPreview() {

        // Returns early when a preview is already running, for example when onStart and a
        // permission result both call in.
        if (mCameraStarted) {
            return;
        }

        // The flag is set before setup so a second call during setup also returns early.
        mCameraStarted = true;

        // The recorder comes from the application context, and the listener is attached again each
        // time a preview starts.
        mUGCRecord = TXUGCRecord.getInstance(BaseApplication.getsInstance());
        mUGCRecord.setVideoRecordListener(this);

        TXCloudVideoView cloudVideoView = mVideoview;
        TXRecordCommon.TXUGCCustomConfig recordConfig = new TXRecordCommon.TXUGCCustomConfig();
        recordConfig.minDuration = mMinDuration;
        recordConfig.maxDuration = mMaxDuration;
        recordConfig.isFront = mFrontCamera;
        recordConfig.touchFocus = mTouchFocus;
        recordConfig.needEdit = true;

        mUGCRecord.setMute(false);
        mUGCRecord.setVideoRenderMode(0);
        mUGCRecord.setVideoResolution(1920);
        //竖屏录制
        mUGCRecord.setHomeOrientation(mHomeOrientation);
        mUGCRecord.setRenderRotation(mRenderRotation);

        // After the preview starts, the stored aspect ratio and every cached beauty, filter,
        // green-screen and motion value are applied, so a rebuilt preview matches the last panel
        // state.
        mUGCRecord.startCameraCustomPreview(recordConfig, cloudVideoView);
        mUGCRecord.setAspectRatio(mAspectRatioMode);
        mUGCRecord.setBeautyDepth(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
        mUGCRecord.setFaceScaleLevel(mBeautyParams.mFaceSlimLevel);
        mUGCRecord.setEyeScaleLevel(mBeautyParams.mBigEyeLevel);
        // The stored mix level is scaled by 10, so 7 becomes 0.7.
        mUGCRecord.setSpecialRatio(mBeautyParams.mFilterMixLevel / 10.f);
        mUGCRecord.setFilter(mBeautyParams.mFilterBmp);
        mUGCRecord.setGreenScreenFile(mBeautyParams.mGreenFile, true);

        mUGCRecord.setMotionTmpl(mBeautyParams.mMotionTmplPath);          //设置P图动效挂件的绝对路径
        mUGCRecord.setFaceShortLevel(mBeautyParams.mFaceShortLevel);             //让脸变长或变短
        mUGCRecord.setFaceVLevel(mBeautyParams.mFaceVLevel);                   //让下巴变大变小
        mUGCRecord.setChinLevel(mBeautyParams.mChinSlimLevel);                       //调整下巴缩短拉长
        mUGCRecord.setNoseSlimLevel(mBeautyParams.mNoseScaleLevel);               //调整鼻子大小

    }

    /**
     * Returns the new value; callers ignore it.
     */
    private boolean setShooting(boolean shooting) {
        mIsShooting = shooting;
        return mIsShooting;
    }

    private boolean setInterceptBackPress(boolean mInterceptBackPress) {
        this.mInterceptBackPress = mInterceptBackPress;
        return this.mInterceptBackPress;
    }

    /**
     * Returns true when the view is missing and false after updating; the only caller ignores the
     * result.
     */
    private boolean setRecordProgress(int millisecond) {
        if (mRecordProgressView == null) {
            return true;
        }
        mRecordProgressView.setProgress(millisecond);
        return false;
    }

    /**
     * Only stops recording; the merged result arrives asynchronously in onRecordComplete.
     */
    private void finishRecording() {
        stopRecording();
    }

    /**
     * 停止录制
     */
    private void stopRecording() {
        // 已经结束，不在录制中，不做操作
        if (!mIsRecording && mUGCRecord.getPartsManager().getPartsPathList().size() == 0) {
            return;
        }
        // 停止视频录制
        if (mUGCRecord != null) {
            // The music is paused before stopping; afterwards the recorder is marked paused and
            // audio focus is released.
            mUGCRecord.pauseBGM();
            mUGCRecord.stopRecord();
        }
        mPaused = true;
        abandonAudioFocus();
    }

    /**
     * 暂停录制
     */
    private void pauseRecording() {
        // Marked paused first; the audio-focus listener also calls this method. The music is
        // paused only when a track is set. Delete, tools and the aspect selector come back while
        // paused.
        mPaused = true;
        if (mUGCRecord != null) {
            if (!TextUtils.isEmpty(mBgmPath)) {
                mUGCRecord.pauseBGM();
            }
            int result = mUGCRecord.pauseRecord();
            TXLog.i(TAG, "pauseRecord, result = " + result);
        }
        abandonAudioFocus();
        mRecordDelete.setVisibility(View.VISIBLE);
        mToolLayout.setVisibility(View.VISIBLE);
        mToolAspectratio.setmAspectSelectShow(true);
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * 启动录制
     */
    private void startRecording() {
        // The aspect selector is hidden so the ratio cannot change mid-recording.
        mToolAspectratio.setmAspectSelectShow(false);
        if (mUGCRecord == null) {
            mUGCRecord = TXUGCRecord.getInstance(BaseApplication.getsInstance());
        }
        String videoPath = UGCConstants.getCustomVideoOutputBasePath();
        String outputPath = UGCConstants.getCustomVideoOutputPath(videoPath);
        String partsPath = UGCConstants.getCustomVideoPartFolder(videoPath);
        // The cover path swaps the video extension, so "clip.mp4" becomes "clip.jpg".
        String coverPath = outputPath.replace(".mp4", ".jpg");
        mUGCRecord.setVideoRecordListener(this);
        int result = mUGCRecord.startRecord(outputPath, partsPath, coverPath);

        String errMsg = null;
        // Each known start code maps to a log message. Any nonzero code shows a failure toast,
        // detaches the listener and stops the recorder.
        switch (result) {
            case 0:
                errMsg = getResources().getString(R.string.ixsadex_tc_video_record_activity_start_record_start_record_ok);
                break;
            case -4:
                errMsg = getResources().getString(R.string.ixsadex_tc_video_record_activity_start_record_start_record_err_not_init);
                break;
            case -2:
                errMsg = getResources().getString(R.string.ixsadex_tc_video_record_activity_start_record_start_record_err_video_path_is_empty);
                break;
            case -5:
                errMsg = getResources().getString(R.string.ixsadex_tc_video_record_activity_start_record_start_record_err_licence_verification_failed);
                break;
            case -1:
                errMsg = getResources().getString(R.string.ixsadex_tc_video_record_activity_start_record_start_record_err_is_in_recording);
                break;
            case -3:
                errMsg = getResources().getString(R.string.ixsadex_tc_video_record_activity_start_record_start_record_err_api_is_lower_than_18);
        }
        Log.d(TAG, errMsg);
        if (result != 0) {
            ToastUtils.showShort(R.string.ixsadex_tc_video_record_activity_start_record_record_failed_tip);
            mUGCRecord.setVideoRecordListener(null);
            mUGCRecord.stopRecord();
        } else {
            // On success, the aspect ratio is saved to the draft, the music is started over its
            // start-to-end window, and the flags switch to recording. Focus is requested, delete
            // and tools are hidden, and POST_TITLE with 1 is posted.
            if (mDraftMgr != null) {
                mDraftMgr.setLastAspectRatio(mAspectRatioMode);
            }
            if (!TextUtils.isEmpty(mBgmPath)) {
                mBgmDuration = mUGCRecord.setBGM(mBgmPath);
                mUGCRecord.playBGMFromTime((int) mBgmStartTime, (int) mBgmEndTime);
                mCurrentBgm = mBgmPath;
                TXCLog.i(TAG, "music duration = " + mUGCRecord.getMusicDuration(mBgmPath));
            }
            mIsRecording = true;
            mPaused = false;
            requestAudioFocus();
            mRecordDelete.setVisibility(View.INVISIBLE);
            mToolLayout.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventBusMsg("POST_TITLE", 1));
        }
    }

    /**
     * 录制完成后打开编辑模块
     *
     * @param videoPath
     */
    private void startPreprocessActivity(String videoPath) {
        // Passes the merged video path together with pageId and topicId to the preprocessing
        // activity.
        Intent intent = new Intent(getContext(), UGCVideoPreprocessActivity.class);
        intent.putExtra("key_video_editer_path", videoPath);
        intent.putExtra("pageId", PageId);
        intent.putExtra("topicId", topicId);
        startActivity(intent);
    }

    private void abandonAudioFocus() {
        // Acts only after requestAudioFocus has created both objects; failures are printed, not
        // thrown.
        try {
            if (mAudioManager != null && mAudioFocusListener != null)
                mAudioManager.abandonAudioFocus(mAudioFocusListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复录制
     */
    private void resumeRecording() {
        // Clears the paused and armed-delete flags, then resumes the recorder. The same track
        // resumes where it stopped, while a different track plays from 0 to mBgmDuration and
        // becomes the current one.
        mUGCRecord.setRecordSpeed(mRecordSpeed);
        mRecordDelete.setVisibility(View.GONE);
        mPaused = false;
        mDeleteArmed = false;
        if (mUGCRecord != null) {
            mUGCRecord.resumeRecord();

            if (!TextUtils.isEmpty(mBgmPath)) {
                if (mCurrentBgm != null && mBgmPath.equals(mCurrentBgm)) {
                    mUGCRecord.resumeBGM();
                } else {
                    mUGCRecord.playBGMFromTime(0, mBgmDuration);
                    mCurrentBgm = mBgmPath;
                }
            }
        }
        requestAudioFocus();
        mRecordDelete.setVisibility(View.INVISIBLE);
        mToolLayout.setVisibility(View.GONE);
        mToolAspectratio.setmAspectSelectShow(false);
    }

    private void requestAudioFocus() {
        // The AudioManager and listener are created once. The listener pauses recording on any
        // focus change except a regain.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioFocusListener == null) {
            mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                public void onAudioFocusChange(int focusChange) {
                    try {
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                            pauseRecording();
                        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            pauseRecording();
                        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                            //重新获得焦点时不做处理
                        } else {
                            pauseRecording();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
        try {
            // Requests full focus on the music stream; exceptions are printed.
            mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void toggleTorch() {
        // Sends the opposite of the current flag, then flips it, so the flag tracks what was last
        // sent to the recorder.
        if (mTorchOn) {
            mUGCRecord.toggleTorch(false);
        } else {
            mUGCRecord.toggleTorch(true);
        }
        mTorchOn = !mTorchOn;
    }

    /**
     * Shows the stored ratio in the selector; onSelectRatioEnd passes it on to the recorder.
     */
    private void applyAspectRatio() {
        mToolAspectratio.selectRatio(mAspectRatioMode);
    }

    private boolean isShooting() {
        return mIsShooting;
    }

    private boolean isPaused() {
        return mPaused;
    }

    private boolean isRecording() {

        return mIsRecording;
    }

    private int getRecordSpeed() {
        return mRecordSpeed;
    }

    private TXUGCRecord getUGCRecord() {
        return mUGCRecord;
    }

    private void exitPage() {
        // Pauses first if still capturing. With recorded segments, a confirmation asks whether to
        // discard; confirming deletes all segments and the draft, then finishes the activity.
        // Without segments, it finishes straight away.
        if (!mPaused) {
            pauseRecording();
        }
        if (mUGCRecord != null && mUGCRecord.getPartsManager().getPartsPathList().size() > 0) {
            //弹出放弃录制的确认框
            if (mConfirmPopup == null) {
                // Built once; later exits reuse the same popup and listener.
                mConfirmPopup = new ConfirmPopup(getContext());
                mConfirmPopup.setContent(R.string.ixsadex_ugc_video_confirm_cancel_record_content);
                mConfirmPopup.setOnClickConfirmListenter(new ConfirmPopup.onClickConfirmListenter() {
                    @Override
                    public void onClickClear() {
                        mConfirmPopup.dismiss();
                    }

                    @Override
                    public void onClickNext() {
                        mConfirmPopup.dismiss();
                        if (getUGCRecord() != null) {
                            getUGCRecord().getPartsManager().deleteAllParts();
                        }
                        if (getDraftMgr() != null) {
                            getDraftMgr().deleteLastRecordDraft();
                        }
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
            }
            mConfirmPopup.showPopupWindow();
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    private RecordDraftMgr getDraftMgr() {
        return mDraftMgr;
    }

    /**
     * 直接删除上一段视频
     */
    private void deleteLastPart() {
        //正在录制中时不做删除
        if (mIsRecording && !mPaused) {
            // Segments are not deleted while capture is running.
            return;
        }

        if (mUGCRecord.getPartsManager().getPartsPathList().size() == 0) {
            // With nothing left to delete, back presses stop being intercepted.
            mInterceptBackPress = false;
            return;
        }
        // 如果选择未进行确认，第一次退回按下，进行视频分段删除确认
        if (!mDeleteArmed) {
            // The first tap only selects the last segment on the bar; a second tap confirms.
            mDeleteArmed = true;
            mRecordProgressView.selectLast();
        } else {
            // The second tap removes the segment from the bar, the recorder and the draft, then
            // recomputes the timer from what remains. The minimum uses integer division, so 3000
            // ms becomes 3 s and 2.5 s remaining hides the complete button.
            mDeleteArmed = false;
            mRecordProgressView.deleteLast();
            mUGCRecord.getPartsManager().deleteLastPart();
            if (mDraftMgr != null) {
                mDraftMgr.deleteLastPart();
            }
            //已录制的时长
            float durationSeconds = mUGCRecord.getPartsManager().getDuration() / 1000f;
            String time = String.format(getResources().getString(R.string.ixsadex_ugc_video_record_time), durationSeconds);
            mProgressTime.setText(time);
            if (durationSeconds < (mMinDuration / 1000) || mRecordStage == 5) {
                mRecordComplete.setVisibility(View.INVISIBLE);
            } else {
                mRecordComplete.setVisibility(View.VISIBLE);
            }
            //如果没有录制的分段视频了, 也就是删除第一段视频的时候, 重置录制状态
            if (mUGCRecord.getPartsManager().getPartsPathList().size() == 0) {
                // Deleting the first segment resets the state so the next press starts a fresh
                // recording, and POST_TITLE with 0 is posted as sticky.
                mIsRecording = false;
                mPaused = false;
                EventBus.getDefault().postSticky(new EventBusMsg("POST_TITLE", 0));
            }


        }
    }

    /**
     * Creates the popup on first use and returns the panel inside it.
     */
    private BeautySettingPannel getBeautySettingPannel() {
        if (null == mBeautyPopup) {
            mBeautyPopup = new BeautySettingPannelPopup(getContext());
        }
        return mBeautyPopup.getBeautySettingPannel();
    }

    /**
     * Sets the stage to 3 and gives the bar both duration limits.
     */
    private void setupProgressView() {
        mRecordStage = 3;
        mRecordProgressView.setMaxDuration(mMaxDuration);
        mRecordProgressView.setMinDuration(mMinDuration);
    }

    /**
     * Runs only at stage 3. It creates the draft manager; with no draft, it shows a zero time.
     * Otherwise it restores the aspect ratio and reinserts each saved segment at its index,
     * summing durations. Example: segments of 2000 ms and 1500 ms draw a boundary at 2000 and
     * another at 3500.
     */
    private void restoreDraftParts() {

        if (mRecordStage != 3) {
            return;
        }

        mDraftMgr = new RecordDraftMgr(getContext());
        RecordDraftInfo info = mDraftMgr.getLastDraftInfo();
        if (null == info) {
            String time = String.format(getResources().getString(R.string.ixsadex_ugc_video_record_time), 0D);
            mProgressTime.setText(time);
            return;
        }

        //restore aspect ratio
        mAspectRatioMode = info.getAspectRatio();

        //restore parts
        List<RecordDraftInfo.RecordPart> list = info.getPartList();
        if (list == null || list.size() <= 0) {
            return;
        }

        mUGCRecord = TXUGCRecord.getInstance(BaseApplication.getsInstance());
        long duration = 0;
        for (int i = 0; i < list.size(); i++) {
            RecordDraftInfo.RecordPart part = list.get(i);
            mUGCRecord.getPartsManager().insertPart(part.getPath(), i);
            duration += TXVideoInfoReader.getInstance().getVideoFileInfo(part.getPath()).duration;
            mRecordProgressView.setProgress((int) duration);
            mRecordProgressView.clipComplete();
        }
        // The timer is set from the recorder's total of the inserted segments.
        updateProgressTime((long) mUGCRecord.getPartsManager().getDuration());

    }

    /**
     * 更新已录制时间，达到最短时长后显示完成按钮
     *
     * @param milliSecond
     */
    private void updateProgressTime(long milliSecond) {
        // Example: 2999 ms is 2.999 s, below the 3 s minimum, so complete stays hidden; 3000 ms
        // shows it.
        float durationSeconds = (float) milliSecond / 1000;
        String time = String.format(getResources().getString(R.string.ixsadex_ugc_video_record_time), durationSeconds);
        mProgressTime.setText(time);
        if (durationSeconds < (mMinDuration / 1000) || mRecordStage == 5) {
            mRecordComplete.setVisibility(View.INVISIBLE);
        } else {
            mRecordComplete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Last chosen filter index, used to read that filter's mix level from the panel.
     */
    public int mFilterIndex = 0;

    /**
     * Selects the requested tab before showing the popup.
     */
    private void showBeautyPanel(int key) {
        if (null == mBeautyPopup) {
            mBeautyPopup = new BeautySettingPannelPopup(getContext());
        }
        getBeautySettingPannel().onSelectType(key);
        mBeautyPopup.showPopupWindow();
    }

    /**
     * 初始化相机采集模式。
     * 如果是录制模式，显示录制按钮，进度条等，允许拍视频；
     * 如果是拍照模式，隐藏录制进度条等，显示已拍照片列表；
     *
     * @param mode
     */
    private void applyCameraMode(int mode) {
        // Record mode sets the button to mode 2 and shows the progress, timer, delete and complete
        // views. Photo mode sets mode 1 and shows only the photo strip. The selector's setMode is
        // posted to the preview's queue so it runs after this call returns.
        if (mode == CAMERA_MODE_RECORD) {
            mRecordComposerecord.setRecordMode(2);
            mRecordProgressView.setVisibility(View.VISIBLE);
            mProgressTime.setVisibility(View.VISIBLE);
            mRecordDelete.setVisibility(View.VISIBLE);
            mRecordComplete.setVisibility(View.VISIBLE);
            mPhotoRecycler.setVisibility(View.GONE);
            mVideoview.post(new Runnable() {
                @Override
                public void run() {
                    mToolAspectratio.setMode(0);
                }
            });
        } else if (mode == CAMERA_MODE_PHOTO) {
            mRecordComposerecord.setRecordMode(1);
            mRecordProgressView.setVisibility(View.INVISIBLE);
            mProgressTime.setVisibility(View.INVISIBLE);
            mRecordDelete.setVisibility(View.INVISIBLE);
            mRecordComplete.setVisibility(View.INVISIBLE);
            mPhotoRecycler.setVisibility(View.VISIBLE);
            mVideoview.post(new Runnable() {
                @Override
                public void run() {
                    mToolAspectratio.setMode(1);
                }
            });
        }

    }

    /**
     * Values compared in applyCameraMode and onRecordViewClicked, and carried by the CAMERA_MODE
     * event.
     */
    public static final int CAMERA_MODE_RECORD = 1; // 相机录制
    public static final int CAMERA_MODE_PHOTO = 2; // 拍照

}
