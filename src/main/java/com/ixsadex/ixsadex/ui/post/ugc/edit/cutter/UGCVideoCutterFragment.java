/*
 * Trims the video being edited. On initView it reads the video info from the shared
 * UGCVideoEditerWrapper, sizes the thumbnail strip to the screen width, fills it with a subsample
 * of the wrapper's thumbnails and registers the cut listener. Pressing a cut handle stops
 * playback. Releasing it stores the range, writes it to the wrapper and plays that range. onNext
 * passes the stored range to the effect listener and then goes back, while onClose only goes back.
 */
package com.ixsadex.ixsadex.ui.post.ugc.edit.cutter;

import android.graphics.Bitmap;
import android.widget.TextView;

import butterknife.BindView;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.widget.ugc.videoedit.IUGCVideoEditListenter;
import com.ixsadex.ixsadex.widget.ugc.videoedit.UGCVideoEditView;
import com.ixsadex.baselib.utils.ScreenUtils;
import com.ixsadex.baselib.utils.ToastUtils;
import com.ixsadex.ugc.ui.video.IUGCVideoEffectListenter;
import com.ixsadex.ugc.ui.video.videoeditor.UGCVideoEditerWrapper;
import com.ixsadex.ugc.ui.video.videoeditor.common.base.UGCBaseEditFragment;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.ugc.TXVideoEditConstants;

import java.util.List;

/**
 * @Description: 功能:视频剪切界面
 */
public class UGCVideoCutterFragment extends UGCBaseEditFragment {
    public final static String TAG = UGCVideoCutterFragment.class.getSimpleName();
    @BindView(R.id.ugc_video_edit_cutter_editview)
    public UGCVideoEditView mEditView;
    @BindView(R.id.ugc_video_edit_cutter_tips)
    public TextView mTips;

    /**
     * Cut range in milliseconds, taken from the last handle release; both stay 0 until the user
     * releases a handle.
     */
    public long startTime;
    public long endTime;


    public IUGCVideoEditListenter.OnCutChangeListener cutChangeListener = new IUGCVideoEditListenter.OnCutChangeListener() {
        @Override
        public void onCutClick() {
        }

        @Override
        public void onCutChangeKeyDown() {
            // The effect listener comes from the base fragment and may be unset, so every call is
            // guarded.
            if (null != iugcVideoEffectListenter) {
                iugcVideoEffectListenter.onStopPlay();
            }
            TXCLog.i(TAG, "mCutChangeListener, onCutChangeKeyDown, stopPlay()");
        }

        @Override
        public void onCutChangeKeyUp(long startTime, long endTime, int touchType) {
            TXCLog.i(TAG, "mCutChangeListener, onCutChangeKeyUp, startPlayFromTime");
            TXCLog.i(TAG, "startTime=== " + startTime);
            TXCLog.i(TAG, "endTime=== " + endTime);
            UGCVideoCutterFragment.this.startTime = startTime;
            UGCVideoCutterFragment.this.endTime = endTime;
            // Shows the picked length in whole seconds through integer division, e.g. 2500 to
            // 17800 ms gives 15300 / 1000 = 15 s.
            mTips.setText(getResources().getString(R.string.ixsadex_ugc_video_cutter_activity_load_video_success_already_picked)
                    + String.valueOf((endTime - startTime) / 1000) + "s");
            // Writes the range to the shared wrapper, so code that reads the wrapper later sees
            // the new cut.
            UGCVideoEditerWrapper.getInstance().setCutterStartTime(UGCVideoCutterFragment.this.startTime,
                    UGCVideoCutterFragment.this.endTime);
            if (null != iugcVideoEffectListenter) {
                iugcVideoEffectListenter.onStartPlay(startTime, endTime);
            }
        }
    };

    @Override
    public int initLayoutRes() {
        return R.layout.ixsadex_fragment_ugc_video_cutter;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        TXVideoEditConstants.TXVideoInfo videoInfo = UGCVideoEditerWrapper.getInstance().getTXVideoInfo();
        loadVideoInfo(videoInfo);
        mEditView.setCutChangeListener(cutChangeListener);
    }

    @Override
    public void loadData() {
    }

    public void addThumbnails(int interval) {
        List<Bitmap> bitmaps = UGCVideoEditerWrapper.getInstance().getAllThumbnails();
        // Takes every interval-th thumbnail and puts it in slot i / interval, e.g. 10 thumbnails
        // with interval 3 use i = 0, 3, 6, 9 in slots 0 to 3.
        for (int i = 0; i < bitmaps.size(); i = i + interval) {
            if (i >= bitmaps.size()) break;

            mEditView.addBitmap(i / interval, bitmaps.get(i));
        }
    }


    private void loadVideoInfo(TXVideoEditConstants.TXVideoInfo info) {
        if (null == info) {
            ToastUtils.showShort("视频信息为空");
            return;
        }

        int screenWidth = ScreenUtils.getScreenWidth();
        int itemWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.ixsadex_ugc_item_thumb_height);
        // Number of thumbnail cells that fit across the screen, e.g. 1080 / 120 = 9.
        int count = screenWidth / itemWidth;

        // Converts the duration from milliseconds to whole seconds, dropping any fraction.
        int time = (int) (info.duration / 1000);
        int interval = time / count;
        // A video shorter than count seconds gives interval 0, e.g. 5 / 9 = 0, so the strip is set
        // to one cell per second (5 cells).
        if (interval <= 0) {
            mEditView.setCount(time);
        }
        // Adding 1 keeps the step above zero, e.g. a 30 s video with 9 cells gives 30 / 9 = 3, and
        // the step becomes 4.
        interval += 1;


        mEditView.setMediaFileInfo(info);

        addThumbnails(interval);
        // The first tip shows the duration capped at 60 s, e.g. a 95 s video shows 60s.
        int max = (int) (info.duration / 1000);
        if (max > 60) {
            max = 60;
        }
        mTips.setText(getResources().getString(R.string.ixsadex_ugc_video_cutter_activity_load_video_success_already_picked)
                + String.valueOf(max) + "s");

    }

    @Override
    public void onNext() {
        if (null != iugcVideoEffectListenter) {
            // Sends the stored range as it is, so if no handle was ever released both values are
            // still 0.
            iugcVideoEffectListenter.onCutter(startTime, endTime);
        }

        if (null != iugcVideoEffectListenter) {
            iugcVideoEffectListenter.onBack();
        }
    }

    @Override
    public void onClose() {
        if (null != iugcVideoEffectListenter) {
            iugcVideoEffectListenter.onBack();
        }
    }

    @Override
    public void onDel() {

    }

    @Override
    public void notifyStartPlay() {

    }

    @Override
    public void notifyPausePlay() {

    }

    @Override
    public void notifyResumePlay() {

    }
}
