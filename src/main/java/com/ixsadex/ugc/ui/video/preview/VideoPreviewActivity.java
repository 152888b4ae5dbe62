/*
 * Plays one video full screen. ARouter fills the paths, onInitView adds a FullScreenVideoView and
 * starts playback, the close button finishes the activity, and onPause releases every player.
 */
package com.ixsadex.ugc.ui.video.preview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ugc.R;
import com.ixsadex.ugc.R2;
import com.ixsadex.ugc.widget.video.FullScreenVideoView;

@Route(path = "/IXSADEX_UGC/VideoPreviewActivity", name = "视频预览")
public class VideoPreviewActivity extends BaseActivity {


    @BindView(R2.id.video_preview_layout)
    public RelativeLayout mRootLayout;
    @BindView(R2.id.video_preview_close)
    public ImageView mClose;

    @Autowired
    public String videoPath;
    @Autowired
    public String imagePath;

    public FullScreenVideoView fullScreenVideo;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // Injection has to happen before onInitView reads videoPath to start playback.
        ARouter.getInstance().inject(this);
        return R.layout.ugc_activity_video_preview;
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.setStatusBarMode(0);
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        //动态添加一个播放视频的view
        fullScreenVideo = new FullScreenVideoView(this);

        ViewGroup.LayoutParams l = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fullScreenVideo.setLayoutParams(l);
        //添加到布局的最底层
        mRootLayout.addView(fullScreenVideo, 0);

        fullScreenVideo.setUp(videoPath, "");
        fullScreenVideo.startVideo();

    }

    @Override
    public void onInitData() {
    }

    @Override
    public void onPause() {
        super.onPause();
        //释放掉某些资源，避免占用内存。
        Jzvd.releaseAllVideos();
    }

    @OnClick(R2.id.video_preview_close)
    public void onViewClicked() {
        finish();
    }
}
