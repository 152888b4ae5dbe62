/*
 * Prepares a chosen video for editing by reading the file's info off the main thread, having the
 * video editor process the file with one thumbnail per whole second, and then opening the edit
 * screen. onInitData takes the path and options from the intent. onInitView creates the editor,
 * registers it in the shared UGCVideoEditerWrapper and starts a loader thread, which stores the
 * info in the wrapper and posts success or failure to a main-thread handler. On success the
 * handler starts processing, and the process listener either deletes the cover file and opens the
 * editor or shows an error popup. Stopping the screen before processDone is set cancels processing
 * and finishes the activity.
 */
package com.ixsadex.ixsadex.ui.post.ugc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.ui.post.ugc.edit.UGCVideoEditActivity;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.utils.FileUtils;
import com.ixsadex.baselib.utils.Log;
import com.ixsadex.baselib.utils.ToastUtils;
import com.ixsadex.baselib.widget.popup.ConfirmPopup;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ugc.ui.video.videoeditor.UGCVideoEditerWrapper;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import java.lang.ref.WeakReference;

/**
 * Desc：The pre-processing Activity: reads the video info, generates thumbnails and processes the video, then opens the editor.
 */

@Route(path = "/IXSADEX/UGCVideoPreprocessActivity", name = "视频预处理")
public class UGCVideoPreprocessActivity extends BaseActivity {
    private static final String TAG = UGCVideoPreprocessActivity.class.getSimpleName();

    private String videoPath;
    private String coverPath;

    private PreprocessHandler handler;
    private Thread processThread;                   // Preprocess thread
    /**
     * Set only after a successful process has opened the editor; onStop uses it to tell a normal
     * hand-off from the user leaving mid-way.
     */
    private boolean processDone;                    // Whether the processing is complete

    /**
     * Read from the intent with -1 as its default and only passed on to the edit screen, as is
     * type.
     */
    private int resolution = -1;
    private int type;
    private long cutStartTime;
    private long cutEndTime;
    private ConfirmPopup errorPopup;
    private int PageId;
    private int topicId;


    private TXVideoEditer editer;


    /**
     * Runs on processThread. It holds the activity weakly, so the thread does not keep a closed
     * activity reachable, and it returns without posting if the activity has been collected.
     */
    private static class VideoInfoLoader implements Runnable {

        private WeakReference<UGCVideoPreprocessActivity> activityRef;

        VideoInfoLoader(UGCVideoPreprocessActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            UGCVideoPreprocessActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // A blocking read of the file's info; a null result counts as failure.
            TXVideoEditConstants.TXVideoInfo videoInfo = TXVideoInfoReader.getInstance().getVideoFileInfo(activity.videoPath);
            if (videoInfo == null) {
                activity.handler.sendEmptyMessage(PreprocessHandler.MSG_FAILURE);
            } else {
                // Stored before the success message is posted, so runProcessing can read it from
                // the wrapper.
                UGCVideoEditerWrapper.getInstance().setTXVideoInfo(videoInfo);
                activity.handler.sendEmptyMessage(PreprocessHandler.MSG_SUCCESS);
            }
        }
    }

    /**
     * Created on the main thread in onInitView, so its messages are handled there; this is how the
     * loader thread's result reaches the UI.
     */
    private static class PreprocessHandler extends Handler {
        static final int MSG_SUCCESS = 0;
        static final int MSG_FAILURE = -1;

        private WeakReference<UGCVideoPreprocessActivity> activityRef;

        PreprocessHandler(UGCVideoPreprocessActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UGCVideoPreprocessActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case MSG_SUCCESS:
                    activity.startProcess();
                    break;
                case MSG_FAILURE:
                    // Failure only shows a toast. The screen stays open until the user leaves, and
                    // onStop then treats that as a cancel.
                    ToastUtils.showShort("预处理失败");
                    break;
            }
        }
    }

    private TXVideoEditer.TXThumbnailListener thumbnailListener = new TXVideoEditer.TXThumbnailListener() {
        @Override
        public void onThumbnail(int index, long timeMs, Bitmap bitmap) {
            // Each thumbnail is filed in the shared wrapper under its time in the video.
            UGCVideoEditerWrapper.getInstance().addThumbnailBitmap(timeMs, bitmap);
        }
    };

    private TXVideoEditer.TXVideoProcessListener processListener = new TXVideoEditer.TXVideoProcessListener() {
        @Override
        public void onProcessProgress(float progress) {

        }

        @Override
        public void onProcessComplete(TXVideoEditConstants.TXGenerateResult result) {
            // The result is handled on the UI thread because it opens an activity or shows a
            // popup.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                        FileUtils.deleteFile(coverPath);
                        openEditActivity();
                        // This is set in the same main-thread task as openEditActivity. So when
                        // the onStop from leaving this screen runs, configureWindow sees the
                        // hand-off as complete and does not cancel.
                        processDone = true;
                    } else {
                        // The popup is built once and reused; later failures only replace its
                        // message.
                        if (errorPopup == null) {
                            errorPopup = new ConfirmPopup(UGCVideoPreprocessActivity.this);
                            errorPopup.setOnClickConfirmListenter(new ConfirmPopup.onClickConfirmListenter() {
                                @Override
                                public void onClickClear() {
                                    errorPopup.dismiss();
                                }

                                @Override
                                public void onClickNext() {

                                }
                            });
                        }
                        errorPopup.setContent("错误：" + result.descMsg);
                        errorPopup.showPopupWindow();
                    }
                }
            });
        }
    };



    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_ugc_video_preprocess;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupts the loader only while it is still alive; a finished thread is left as it is.
        if (processThread != null && !processThread.isInterrupted() && processThread.isAlive()) {
            processThread.interrupt();
            processThread = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any stop goes through configureWindow, whether from the editor opening or the user
        // leaving; it acts only while processing is unfinished.
        configureWindow();
    }



    @Override
    public void onInitData() {
        // Resets the shared wrapper before this video's editor, info and thumbnails are stored in
        // it.
        UGCVideoEditerWrapper.getInstance().clear();
        videoPath = getIntent().getStringExtra("key_video_editer_path");
        coverPath = getIntent().getStringExtra("coverpath");
        resolution = getIntent().getIntExtra("resolution", -1);
        type = getIntent().getIntExtra("type", 4);
        cutStartTime = getIntent().getLongExtra("VIDEO_CUTTER_START_TIME",0);
        cutEndTime = getIntent().getLongExtra("VIDEO_CUTTER_END_TIME",0);
        PageId = getIntent().getIntExtra("pageId",0);
        topicId = getIntent().getIntExtra("topicId",0);

    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.setStatusBarColor(getResources().getColor(R.color.transparent_cc));
        titleBar.setTitleBarVisible(false);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // Without a path there is nothing to read, so the activity finishes before creating the
        // editor, handler or loader thread.
        if(TextUtils.isEmpty(videoPath)){
            Toast.makeText(this, getResources().getString(R.string.ixsadex_ugc_video_preprocess_activity_an_unknown_error_occurred_the_path_cannot_be_empty), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        editer = new TXVideoEditer(this);
        editer.setVideoPath(videoPath);


        UGCVideoEditerWrapper.getInstance().setEditer(editer);
        setupViews();

        // Start the preprocessing
        handler = new PreprocessHandler(this);
        // The handler is assigned before the thread starts, since the loader posts through
        // activity.handler.
        processThread = new Thread(new VideoInfoLoader(this));
        processThread.start();
    }

    private void setupViews() {
    }

    private void startProcess() {
        runProcessing();
    }

    private void openEditActivity() {
        Log.d(TAG,"编辑");
        Intent intent = new Intent(this, UGCVideoEditActivity.class);
        intent.putExtra("resolution", resolution);
        intent.putExtra("type", type);
        intent.putExtra("key_video_editer_path", videoPath);
        startActivity(intent);
        // Finishes right after starting the editor, so this screen is not left in the back stack.
        finish();
    }

    private void runProcessing() {
        editer.setVideoProcessListener(processListener);

        // The cast applies to duration before the division, giving whole seconds rounded down for
        // a millisecond duration. For example, 12,500 gives 12 thumbnails, and anything under
        // 1,000 gives 0.
        int thumbCount = (int) UGCVideoEditerWrapper.getInstance().getTXVideoInfo().duration / 1000;
        TXVideoEditConstants.TXThumbnail txThumbnail = new TXVideoEditConstants.TXThumbnail();
        txThumbnail.count = thumbCount;
        // Thumbnails are requested at the video's full width and height.
        txThumbnail.width = UGCVideoEditerWrapper.getInstance().getTXVideoInfo().width;
        txThumbnail.height = UGCVideoEditerWrapper.getInstance().getTXVideoInfo().height;
        editer.setThumbnail(txThumbnail);
        editer.setThumbnailListener(thumbnailListener);
        // Both listeners are set before processVideo starts, so its thumbnail and completion
        // callbacks have somewhere to go.
        editer.processVideo();
    }


    private void configureWindow(){
        // Skipped after a successful hand-off. Otherwise it clears the wrapper, cancels the editor
        // and finishes; editer is still null when onInitView stopped early for an empty path.
        if(!processDone){
            UGCVideoEditerWrapper.getInstance().clear();
            ToastUtils.showShort(R.string.ixsadex_ugc_video_preprocess_activity_cancel_preprocessing);
            if(editer != null){
                editer.cancel();
            }
            finish();
        }
    }
}
