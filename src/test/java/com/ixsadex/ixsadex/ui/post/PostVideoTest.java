package com.ixsadex.ixsadex.ui.post;

import static com.ixsadex.ixsadex.ui.post.PostingTesting.dialogText;
import static com.ixsadex.ixsadex.ui.post.PostingTesting.idle;
import static com.ixsadex.ixsadex.ui.post.PostingTesting.next;
import static com.ixsadex.ixsadex.ui.post.PostingTesting.row;
import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.home.FeedEntity;
import com.ixsadex.ixsadex.ui.post.ugc.UGCVideoPreprocessActivity;
import com.ixsadex.ixsadex.ui.post.ugc.UGCVideoRecordFragment;
import com.ixsadex.ixsadex.ui.post.ugc.edit.UGCVideoEditActivity;
import com.ixsadex.ixsadex.ui.post.ugc.edit.UGCVideoEffectActivity;
import com.ixsadex.ixsadex.ui.post.ugc.edit.cutter.UGCVideoCutterFragment;
import com.ixsadex.ugc.base.UGCEditerWrapper;
import com.ixsadex.ugc.service.MediaplayerBinderService;
import com.ixsadex.ugc.ui.video.videoeditor.UGCVideoEditerWrapper;
import com.ixsadex.ugc.ui.video.videoeditor.bgm.BGMListFragment;
import com.ixsadex.ugc.ui.video.videoeditor.bgm.UGCBGMSelectActivity;
import com.ixsadex.ugc.ui.video.videoeditor.bgm.UGCVideoBGMFragment;
import com.ixsadex.ugc.ui.video.videoeditor.utils.EffectEditer;
import com.ixsadex.ugc.ui.video.preview.VideoPreviewActivity;
import com.ixsadex.ugc.ui.video.videojoiner.UGCVideoJoinerActivity;
import com.ixsadex.ugc.widget.video.FullScreenVideoView;
import com.tencent.ugc.TXUGCRecord;
import com.tencent.ugc.TXVideoInfoReader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The video side of posting on the LiteAV stand-in: recording in parts (deleting one) and
 * publishing the recording, and
 * picking a video that is then processed, cutting it and adding music,
 * publishing it (upload to the video cloud, note stored and listed) after watching it full
 * screen from the preview, hearing a track before
 * using it, and joining two picked
 * videos and publishing the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PostingTesting.ShadowImagesMedia.class, PostingTesting.ShadowCallState.class})
public class PostVideoTest {

    @Rule
    public AppRule app = new AppRule();

    private MediaplayerBinderService player;

    @Before
    public void setUp() throws Exception {
        PostingTesting.login();
        player = PostingTesting.playerService();
        // The recorder is one for the process; a record screen of an earlier test (never
        // destroyed) leaves its parts in it.
        TXUGCRecord.getInstance(RuntimeEnvironment.getApplication()).getPartsManager().deleteAllParts();
    }

    private static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void recordsInPartsDeletesOneAndPublishesTheVideo() throws Exception {
        PostActivity post = PostingTesting.openPost(1, 4);
        post.mRecord.performClick();
        idle();
        UGCVideoRecordFragment record = post.ugcRecordFragment;
        // The recorder gets the page the post screen was opened for.
        assertEquals(1, record.PageId);
        assertEquals(4, record.topicId);

        // Two parts of 2 s each.
        record.mRecordComposerecord.performClick();
        wait(2000);
        record.mRecordComposerecord.performClick();
        idle();
        record.mRecordComposerecord.performClick();
        wait(2000);
        record.mRecordComposerecord.performClick();
        idle();
        assertEquals(2, record.mUGCRecord.getPartsManager().getPartsPathList().size());
        assertEquals(View.VISIBLE, record.mRecordComplete.getVisibility());

        // Delete asks once (the last part is marked), then deletes it: below the 3 s minimum again.
        record.mRecordDelete.performClick();
        idle();
        assertEquals(2, record.mUGCRecord.getPartsManager().getPartsPathList().size());
        record.mRecordDelete.performClick();
        idle();
        assertEquals(1, record.mUGCRecord.getPartsManager().getPartsPathList().size());
        assertEquals(View.INVISIBLE, record.mRecordComplete.getVisibility());
        assertEquals("2.0秒", record.mProgressTime.getText().toString());

        record.mRecordComposerecord.performClick();
        wait(1500);
        record.mRecordComposerecord.performClick();
        idle();
        assertEquals(View.VISIBLE, record.mRecordComplete.getVisibility());
        int recorded = record.mUGCRecord.getPartsManager().getDuration();
        record.mRecordComplete.performClick();
        idle();
        Intent preprocess = next(UGCVideoPreprocessActivity.class).getIntent();
        assertEquals(1, preprocess.getIntExtra("pageId", 0));
        assertEquals(4, preprocess.getIntExtra("topicId", 0));
        // The video of the two parts left (2 s and 1.5 s).
        publishes(next(UGCVideoEditActivity.class), recorded, "两段录像");
    }

    @Test
    public void picksAVideoCutsItAddsMusicAndPublishesIt() throws Exception {
        File clip = PostingTesting.video("clip.mp4", 8000, 90, 160);
        PostingTesting.gallery(new Object[]{clip, "video/mp4", 90, 160, 8000L});
        int before = PostPreviewTest.feed().size();

        PostActivity post = PostingTesting.openPost(0, 1);
        RecyclerView grid = post.findViewById(com.ypx.imagepicker.R.id.picker_grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        row(grid, 0).findViewById(com.ypx.imagepicker.R.id.picker_item_check).performClick();
        post.findViewById(com.ypx.imagepicker.R.id.picker_ok).performClick();

        // Processing makes one thumbnail a second, then the editor opens.
        UGCVideoPreprocessActivity preprocess = next(UGCVideoPreprocessActivity.class);
        UGCVideoEditActivity edit = next(UGCVideoEditActivity.class);
        assertTrue(preprocess.isFinishing());
        assertEquals(8, UGCVideoEditerWrapper.getInstance().getAllThumbnails().size());
        assertEquals(8000, edit.videoDuration);

        // Cut: the start handle is dragged to a quarter, keeping 2 s to 8 s.
        edit.onClickIndicator(0);
        ShadowActivity.IntentForResult forCut = PostingTesting.forResult(edit, UGCVideoEffectActivity.class);
        UGCVideoEffectActivity cut = Robolectric.buildActivity(UGCVideoEffectActivity.class, forCut.intent).setup().get();
        idle();
        UGCVideoCutterFragment cutter = (UGCVideoCutterFragment) cut.currentFragment;
        View handles = cutter.mEditView;
        handles.layout(0, 0, 1000, 100);
        touch(handles, MotionEvent.ACTION_DOWN, 0);
        touch(handles, MotionEvent.ACTION_MOVE, 150);
        touch(handles, MotionEvent.ACTION_UP, 250);
        assertEquals("已选取6s", cutter.mTips.getText().toString());
        cut.findViewById(R.id.ugc_effectvideo_next).performClick();
        idle();
        assertEquals(2000, UGCVideoEditerWrapper.getInstance().getCutterStartTime());
        assertEquals(8000, UGCVideoEditerWrapper.getInstance().getCutterEndTime());
        shadowOf(edit).receiveResult(forCut.intent, Activity.RESULT_OK, null);

        // Music: the music tool's add cell opens the music list, and a track is used.
        edit.onClickIndicator(2);
        ShadowActivity.IntentForResult forMusic = PostingTesting.forResult(edit, UGCVideoEffectActivity.class);
        UGCVideoEffectActivity music = Robolectric.buildActivity(UGCVideoEffectActivity.class, forMusic.intent).setup().get();
        idle();
        UGCVideoBGMFragment bgm = (UGCVideoBGMFragment) music.currentFragment;
        row(bgm.mRecycler, 0).findViewById(com.ixsadex.ugc.R.id.item_bgm_select_image).performClick();
        UGCBGMSelectActivity select = next(UGCBGMSelectActivity.class);
        BGMListFragment list = (BGMListFragment) select.fragments.get(0);
        waitFor(() -> list.musicAdapter.getData().size() == 2);
        assertEquals("清晨", list.musicAdapter.getData().get(0).getName());

        // A track is heard before it is used (the player service plays it).
        String first = list.musicAdapter.getData().get(0).getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first), new ShadowMediaPlayer.MediaInfo(30000, 0));
        row(list.recyclerView, 0).findViewById(com.ixsadex.ugc.R.id.item_bgm_Play).performClick();
        waitFor(() -> player.mediaPlayer.isPlaying());
        assertEquals(first, player.musicData);
        row(list.recyclerView, 1).findViewById(com.ixsadex.ugc.R.id.item_bgm_use).performClick();
        idle();
        assertEquals("海边", bgm.bgmName);
        assertEquals(2, bgm.bgmAdapter.getData().size());
        music.findViewById(R.id.ugc_effectvideo_next).performClick();
        idle();
        assertEquals("海边", EffectEditer.getInstance().getBgmName());
        shadowOf(edit).receiveResult(forMusic.intent, Activity.RESULT_OK, null);

        // Next: the preview of the video, published with a title.
        edit.findViewById(R.id.ugc_videoediter_titlelayout_next).performClick();
        PostPreviewActivity preview = next(PostPreviewActivity.class);
        assertEquals(PostPreviewActivity.VIDEO, preview.postType);
        assertEquals(View.VISIBLE, preview.mVideo.getVisibility());

        // The cover's menu plays the video full screen.
        preview.mVideo.performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        VideoPreviewActivity player = next(VideoPreviewActivity.class);
        assertEquals(clip.getAbsolutePath(), player.videoPath);
        assertTrue(player.mRootLayout.getChildAt(0) instanceof FullScreenVideoView);
        player.mClose.performClick();
        idle();
        assertTrue(player.isFinishing());

        preview.mTitle.setText("山里的傍晚");
        preview.onTitleBarAction(null, 3, "");
        waitFor(() -> dialogText().contains("发布成功"));
        List<FeedEntity> feed = PostPreviewTest.feed();
        assertEquals(before + 1, feed.size());
        assertEquals("山里的傍晚", feed.get(0).getTitle());
        assertEquals(2, feed.get(0).getDynamic_type());
        // The published video is the cut, 2 s to 8 s.
        assertEquals(6000, TXVideoInfoReader.getInstance().getVideoFileInfo(preview.mVideoPath).duration);
    }

    @Test
    public void joinsTwoPickedVideosAndPublishesTheResult() throws Exception {
        File first = PostingTesting.video("one.mp4", 3000, 90, 160);
        File second = PostingTesting.video("two.mp4", 4000, 90, 160);
        PostingTesting.gallery(new Object[]{first, "video/mp4", 90, 160, 3000L}, new Object[]{second, "video/mp4", 90, 160, 4000L});

        PostActivity post = PostingTesting.openPost(1, 0);
        RecyclerView grid = post.findViewById(com.ypx.imagepicker.R.id.picker_grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        row(grid, 0).findViewById(com.ypx.imagepicker.R.id.picker_item_check).performClick();
        row(grid, 1).findViewById(com.ypx.imagepicker.R.id.picker_item_check).performClick();
        post.findViewById(com.ypx.imagepicker.R.id.picker_ok).performClick();

        UGCVideoJoinerActivity joiner = next(UGCVideoJoinerActivity.class);
        assertEquals(2, joiner.allVideo.size());
        waitFor(joiner::isFinishing);
        assertTrue(dialogText().contains("视频合成成功"));
        assertEquals(1, UGCEditerWrapper.getInstance().getmPageId());
        String joined = joiner.outputPath;

        UGCVideoPreprocessActivity preprocess = next(UGCVideoPreprocessActivity.class);
        assertEquals(joined, preprocess.getIntent().getStringExtra("key_video_editer_path"));
        UGCVideoEditActivity edit = next(UGCVideoEditActivity.class);
        assertEquals(7, UGCVideoEditerWrapper.getInstance().getAllThumbnails().size());
        publishes(edit, 7000, "两段合成");
    }

    @Test
    public void aTrackStoppedByAnotherAppsSoundCanBePausedPlayedAgainAndSearched() throws Exception {
        ARouter.getInstance().build("/IXSADEX_UGC/UGCBGMSelectActivity").withSerializable("list", new ArrayList<>()).navigation();
        UGCBGMSelectActivity select = next(UGCBGMSelectActivity.class);
        BGMListFragment list = (BGMListFragment) select.fragments.get(0);
        waitFor(() -> list.musicAdapter.getData().size() == 2);
        String first = list.musicAdapter.getData().get(0).getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first), new ShadowMediaPlayer.MediaInfo(30000, 0));
        View play = row(list.recyclerView, 0).findViewById(com.ixsadex.ugc.R.id.item_bgm_Play);
        play.performClick();
        waitFor(() -> player.mediaPlayer.isPlaying());

        // Another app takes the sound for good: the player is let go.
        loseAudioFocus();
        assertEquals(null, player.mediaPlayer);
        // The row still shows pause; its tap and a search (which stops the sound) do nothing.
        play.performClick();
        select.mSearch.setText("海");
        assertEquals(1, list.musicAdapter.getItemCount());

        // Played again: a new player, and the Wi-Fi lock held before is given back.
        WifiManager.WifiLock before = player.wifiLock;
        select.mSearch.setText("");
        row(list.recyclerView, 0).findViewById(com.ixsadex.ugc.R.id.item_bgm_Play).performClick();
        waitFor(() -> player.mediaPlayer != null && player.mediaPlayer.isPlaying());
        assertFalse(before.isHeld());
        assertTrue(player.wifiLock.isHeld());
    }

    /**
     * The system tells the app that holds the audio focus that another app took it for good.
     */
    private static void loseAudioFocus() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).getLastAudioFocusRequest().audioFocusRequest.getOnAudioFocusChangeListener()
                .onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
    }

    /**
     * The editor's next opens the preview, which publishes the video with a title: the discover
     * feed lists the note first, and the published video lasts as long as the edited one.
     */
    private static void publishes(UGCVideoEditActivity edit, long duration, String title) throws Exception {
        assertEquals(duration, edit.videoDuration);
        int before = PostPreviewTest.feed().size();
        edit.findViewById(R.id.ugc_videoediter_titlelayout_next).performClick();
        PostPreviewActivity preview = next(PostPreviewActivity.class);
        preview.mTitle.setText(title);
        preview.onTitleBarAction(null, 3, "");
        waitFor(() -> dialogText().contains("发布成功"));
        List<FeedEntity> feed = PostPreviewTest.feed();
        assertEquals(before + 1, feed.size());
        assertEquals(title, feed.get(0).getTitle());
        assertEquals(duration, TXVideoInfoReader.getInstance().getVideoFileInfo(preview.mVideoPath).duration);
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 50, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
