/*
 * Joins the clips passed in by ARouter into one video with the Tencent TXVideoJoiner. On success
 * it opens the preprocessing screen on the joined file. initRecyclerView shows the loading layout
 * and hands off to configureWindow, which copies the clips, checks them with the joiner, attaches
 * joinerListener and starts the join into a fresh outputPath. onJoinComplete later reads that same
 * path back through getOutputPath.
 */
package com.ixsadex.ugc.ui.video.videojoiner;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseListActivity;
import com.ixsadex.baselib.utils.IxsaDexFileUtils;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ugc.base.UGCEditerWrapper;
import com.ixsadex.ugc.ui.video.UGCConstants;
import com.kongzue.dialog.v3.TipDialog;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoJoiner;

import java.util.ArrayList;

/**
 * <p>描述：多段视频拼接</p>
 */
@Route(path = "/IXSADEX_UGC/UGCVideoJoinerActivity", name = "多段视频拼接")
public class UGCVideoJoinerActivity extends BaseListActivity {

    public ArrayList<String> videoPathList;
    public TXVideoJoiner joiner;
    public String outputPath;

    @Autowired
    public int pageId;
    @Autowired
    public int topicId;
    @Autowired
    public ArrayList<String> allVideo;

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        statusLayoutManager.showLoadingLayout();
        // With no clips there is nothing to join, so the screen closes before any joiner is
        // created.
        if (allVideo == null || allVideo.size() == 0) {
            finish();
            return;
        }
        configureWindow();
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.setTitleBarVisible(false);

    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // Fills the @Autowired fields pageId, topicId and allVideo from the route's extras; the
        // listener reads pageId and topicId and initRecyclerView reads allVideo.
        ARouter.getInstance().inject(this);
        return super.setContentLayout(savedInstanceState);
    }

    private void configureWindow() {
        joiner = new TXVideoJoiner(this);
        videoPathList = new ArrayList<>();
        for (int i = 0; i < allVideo.size(); i++) {
            videoPathList.add(allVideo.get(i));
        }
        // A nonzero result means the joiner rejected the clip list. Only -1001 and -1004 show a
        // message and close the screen; any other nonzero code falls through and the join still
        // starts.
        int result = joiner.setVideoPathList(videoPathList);
        if (result != 0) {
            if (result == -1001) {
                TipDialog.show(this, "视频合成失败,本机型暂不支持此视频格式", TipDialog.TYPE.ERROR);
                finish();
                return;
            } else  if (result == -1004)  {
                TipDialog.show(this, "视频合成失败,暂不支持非单双声道的视频格式", TipDialog.TYPE.ERROR);
                finish();
                return;
            }
        }
        joiner.setVideoJoinerListener(joinerListener);
        // Builds a new output file path under the app's video directory; the listener passes this
        // same path to the next screen.
        outputPath = UGCConstants.getCustomVideoOutputPath(IxsaDexFileUtils.getIxsaDexVideoFilePath());
        joiner.joinVideo(2, outputPath);

    }

    public TXVideoJoiner.TXVideoJoinerListener joinerListener = new TXVideoJoiner.TXVideoJoinerListener() {
        @Override
        public void onJoinProgress(float progress) {

        }
        @Override
        public void onJoinComplete(TXVideoEditConstants.TXJoinerResult result) {
            // Only retCodes 0, -1 and -5 show a dialog; any other code shows nothing. Every
            // nonzero code leaves this screen open.
            switch (result.retCode) {
                case 0:
                    TipDialog.show(UGCVideoJoinerActivity.this, "视频合成成功", TipDialog.TYPE.SUCCESS);
                    break;
                case -1:
                    TipDialog.show(UGCVideoJoinerActivity.this, "视频合成失败", TipDialog.TYPE.ERROR);
                    break;
                case -5:
                    TipDialog.show(UGCVideoJoinerActivity.this, "licence校验失败", TipDialog.TYPE.ERROR);
                    break;
                default:
                    break;
            }

            // On success the topic id and page id go to the shared editor wrapper before
            // navigating; finish then removes this screen from the back stack.
            if (result.retCode == 0) {
                UGCEditerWrapper.getInstance().setmTopicId(topicId);
                UGCEditerWrapper.getInstance().toVideoEdit(pageId);
                ARouter.getInstance().build("/IXSADEX/UGCVideoPreprocessActivity")
                        .withString("key_video_editer_path", getOutputPath(UGCVideoJoinerActivity.this))
                        .navigation();
                finish();
            }
        }
    };

    /**
     * Static accessor the listener uses to read the activity's outputPath.
     */
    public static String getOutputPath(UGCVideoJoinerActivity activity) {
        return activity.outputPath;
    }
}
