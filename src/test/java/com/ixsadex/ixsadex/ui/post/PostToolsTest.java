/*
 * Checks the posting tool screens one after another: the photo editor's tag search by kind and its
 * sticker picker, the video editor's filter, sticker and text tools, and the music pickers.
 * photoEditor() and videoEditor() open an editor, and tool() opens one effect tab of the video
 * editor and builds the UGCVideoEffectActivity it requested. Screens started for a result are
 * built from the captured intent, and their result is passed back where the test needs it. The
 * music tests set up a player service first. The last test holds the AsyncTask work until the
 * screen is destroyed.
 */
package com.ixsadex.ixsadex.ui.post;

import static com.ixsadex.ixsadex.ui.post.PostingTesting.idle;
import static com.ixsadex.ixsadex.ui.post.PostingTesting.next;
import static com.ixsadex.ixsadex.ui.post.PostingTesting.row;
import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.ui.post.ugc.UGCVideoPreprocessActivity;
import com.ixsadex.ixsadex.ui.post.ugc.edit.UGCVideoEditActivity;
import com.ixsadex.ixsadex.ui.post.ugc.edit.UGCVideoEffectActivity;
import com.ixsadex.ugc.adapter.post.EditPhotoAdapter;
import com.ixsadex.ugc.adapter.post.SearchTagAdapter;
import com.ixsadex.ugc.base.UGCEditerWrapper;
import com.ixsadex.ugc.entity.post.EditPhotoEntity;
import com.ixsadex.ugc.ui.photo.StickersSelectActivity;
import com.ixsadex.ugc.ui.photo.UGCPhotoEditActivity;
import com.ixsadex.ugc.ui.tag.TagSearchActivity;
import com.ixsadex.ugc.ui.tag.TagSearchByTypeActivity;
import com.ixsadex.ugc.ui.tag.fragment.TagByTypeFragment;
import com.ixsadex.ugc.ui.video.videoeditor.bgm.BGMListFragment;
import com.ixsadex.ugc.ui.video.videoeditor.bgm.UGCBGMSelectActivity;
import com.ixsadex.ugc.ui.video.videoeditor.bgm.music.LocalMusicActivity;
import com.ixsadex.ugc.ui.video.videoeditor.common.widget.UGCFilterAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The posting tools reached from the editors: tags by kind, the sticker list, the
 * filter, sticker and text tools of the video editor, the music search, the device's
 * music read into the local music list and searched there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PostingTesting.ShadowImagesMedia.class, PostingTesting.ShadowCallState.class})
public class PostToolsTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void setUp() throws Exception {
        PostingTesting.login();
    }

    private static UGCPhotoEditActivity photoEditor() throws Exception {
        ArrayList<EditPhotoEntity> photos = new ArrayList<>();
        photos.add(new EditPhotoEntity(PostingTesting.photo("t1.jpg", 500, 500, 0xFF336699).getAbsolutePath()));
        photos.add(new EditPhotoEntity(PostingTesting.photo("t2.jpg", 500, 500, 0xFF996633).getAbsolutePath()));
        // toImageEdit with index 0 starts UGCPhotoEditActivity on the first photo, and next()
        // returns it.
        UGCEditerWrapper.getInstance().toImageEdit(photos, 0);
        UGCPhotoEditActivity edit = next(UGCPhotoEditActivity.class);
        // The tag result lands on the page at position 0, which must be bound first.
        waitFor(() -> edit.mPhotoList.findViewHolderForAdapterPosition(0) != null);
        return edit;
    }

    @Test
    public void tagsByKindAndTheStickerList() throws Exception {
        UGCPhotoEditActivity edit = photoEditor();

        edit.findViewById(com.ixsadex.ugc.R.id.ugc_edit_photo_tag).performClick();
        ShadowActivity.IntentForResult forTag = PostingTesting.forResult(edit, TagSearchActivity.class);
        TagSearchActivity tags = Robolectric.buildActivity(TagSearchActivity.class, forTag.intent).setup().get();
        tags.mContent.setText("咖啡");
        waitFor(() -> tags.searchAdapter.getData().size() >= 3);
        int header = -1;
        for (int i = 0; i < tags.searchAdapter.getData().size(); i++) {
            // The first row with item type -1 is taken as a kind header.
            if (tags.searchAdapter.getData().get(i).getItemType() == -1) {
                header = i;
                break;
            }
        }
        // A kind's header opens the search by kind with the keyword.
        row(tags.mSearchRecycler, header).performClick();
        // Tapping the header opens the by-kind search, which is started normally and picked up
        // with next().
        TagSearchByTypeActivity byType = next(TagSearchByTypeActivity.class);
        assertEquals("咖啡", ((TextView) byType.findViewById(com.ixsadex.ugc.R.id.tag_searchbytype_content)).getText().toString());
        ViewPager pages = byType.findViewById(com.ixsadex.ugc.R.id.tag_searchbytype_viewpager);
        assertEquals(4, pages.getAdapter().getCount());

        // The interest tab: the keyword itself, then the interests found; one is picked.
        pages.setCurrentItem(2);
        // idle() lets the pager attach the chosen page before its fragment is read.
        idle();
        TagByTypeFragment interests = (TagByTypeFragment) ((FragmentPagerAdapter) pages.getAdapter()).getItem(2);
        waitFor(() -> interests.recyclerView != null && interests.recyclerView.getAdapter().getItemCount() >= 2);
        SearchTagAdapter found = (SearchTagAdapter) interests.recyclerView.getAdapter();
        assertEquals(8, found.getData().get(0).getItemType());
        String picked = found.getData().get(1).getName();
        // The pick is not relayed with receiveResult here: it closes both search screens and still
        // reaches the editor's page.
        row(interests.recyclerView, 1).performClick();
        idle();
        assertTrue(byType.isFinishing());
        assertTrue(tags.isFinishing());
        EditPhotoAdapter.ViewHolder page = (EditPhotoAdapter.ViewHolder) edit.mPhotoList.findViewHolderForAdapterPosition(0);
        assertEquals(1, page.mTag.getInfoBeanList().size());
        assertEquals(picked, page.mTag.getInfoBeanList().get(0).getName());
        // A pick from this tab carries notes tag type 6.
        assertEquals(6, page.mTag.getInfoBeanList().get(0).getNotesTagType());

        // The sticker list: closing gives nothing back; a pick gives its picture's address.
        ARouter.getInstance().build("/IXSADEX_UGC/StickersSelectActivity").navigation(edit, UGCPhotoEditActivity.REQUEST_STICKER);
        // The picker was started from the editor with REQUEST_STICKER, so the captured intent is
        // the one whose result the editor handles.
        ShadowActivity.IntentForResult forSticker = PostingTesting.forResult(edit, StickersSelectActivity.class);
        StickersSelectActivity stickers = Robolectric.buildActivity(StickersSelectActivity.class, forSticker.intent).setup().get();
        assertEquals(4, stickers.stickerAdapter.getData().size());
        stickers.mClose.performClick();
        // Closing finishes the picker without setting a result intent, so the editor gets nothing
        // to place.
        assertTrue(stickers.isFinishing());
        assertNull(shadowOf(stickers).getResultIntent());

        // A second instance is built from the same intent, because the first one is finishing.
        stickers = Robolectric.buildActivity(StickersSelectActivity.class, forSticker.intent).setup().get();
        row(stickers.mRecycler, 1).performClick();
        Intent result = shadowOf(stickers).getResultIntent();
        // The "url" extra equals the adapter item itself, so the sticker entries are plain url
        // strings.
        assertEquals(stickers.stickerAdapter.getData().get(1), result.getStringExtra("url"));
        shadowOf(edit).receiveResult(forSticker.intent, Activity.RESULT_OK, result);
    }

    private static UGCVideoEditActivity videoEditor() throws Exception {
        // PostingTesting.video writes a clip file for the preprocess screen to take.
        File clip = PostingTesting.video("tools.mp4", 6000, 90, 160);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UGCVideoPreprocessActivity.class)
                .putExtra("key_video_editer_path", clip.getAbsolutePath());
        // Only the preprocess screen is built; it starts UGCVideoEditActivity, which next()
        // returns.
        Robolectric.buildActivity(UGCVideoPreprocessActivity.class, intent).setup();
        return next(UGCVideoEditActivity.class);
    }

    private static UGCVideoEffectActivity tool(UGCVideoEditActivity edit, int tab) throws Exception {
        // onClickIndicator asks for the tool screen of that tab; tabs 1, 3 and 4 are used below.
        edit.onClickIndicator(tab);
        ShadowActivity.IntentForResult forTool = PostingTesting.forResult(edit, UGCVideoEffectActivity.class);
        UGCVideoEffectActivity effect = Robolectric.buildActivity(UGCVideoEffectActivity.class, forTool.intent).setup().get();
        // idle() lets the tool screen finish its setup before the test reads its views.
        idle();
        return effect;
    }

    @Test
    public void filterStickersAndTextOnTheVideo() throws Exception {
        UGCVideoEditActivity edit = videoEditor();

        // Filter: a pick is named over the preview.
        UGCVideoEffectActivity filter = tool(edit, 1);
        assertEquals("滤镜", filter.mVideoTitle.getText().toString());
        androidx.recyclerview.widget.RecyclerView filters = filter.findViewById(com.ixsadex.ugc.R.id.videoedit_filter_recycler);
        assertEquals(9, filters.getAdapter().getItemCount());
        // Row 2 selects index 2, and its name is then shown as a visible tip.
        row(filters, 2).performClick();
        assertEquals(2, ((UGCFilterAdapter) filters.getAdapter()).getSelectImteIndex());
        assertEquals("樱红", filter.mUGCTips.getText().toString());
        assertEquals(View.VISIBLE, filter.mUGCTips.getVisibility());
        // idle() runs the work that next posts, after which the tool screen is finishing.
        filter.findViewById(R.id.ugc_effectvideo_next).performClick();
        idle();
        assertTrue(filter.isFinishing());

        // Stickers of the app's sticker pack: two placed, the chosen one deleted.
        UGCVideoEffectActivity paster = tool(edit, 3);
        paster.findViewById(com.ixsadex.ugc.R.id.videoedit_paster_add).performClick();
        assertEquals(View.VISIBLE, paster.mTCPasterSelectView.getVisibility());
        androidx.recyclerview.widget.RecyclerView grid = paster.mTCPasterSelectView.findViewById(com.ixsadex.ugc.R.id.paster_select_recycler);
        // Each add opens the picker, and each pick places one operation view and hides the picker
        // again, so two rounds give two views.
        row(grid, 0).performClick();
        paster.findViewById(com.ixsadex.ugc.R.id.videoedit_paster_add).performClick();
        row(grid, 0).performClick();
        assertEquals(2, paster.mTCLayerViewGroup.getOperationViews().size());
        assertEquals(View.GONE, paster.mTCPasterSelectView.getVisibility());
        // The delete removes only the chosen sticker, leaving one of the two.
        paster.mDel.performClick();
        idle();
        assertEquals(1, paster.mTCLayerViewGroup.getOperationViews().size());

        // Text: an empty text is not taken; a typed one is placed.
        UGCVideoEffectActivity bubble = tool(edit, 4);
        bubble.findViewById(com.ixsadex.ugc.R.id.videoedit_bubble_add).performClick();
        assertEquals(View.VISIBLE, bubble.mBubblePopWin.getVisibility());
        // Confirming with an empty input places nothing.
        bubble.mBubblePopWin.findViewById(com.ixsadex.ugc.R.id.bubble_setting_confirm).performClick();
        assertEquals(0, bubble.mTCBubbleViewGroup.getOperationViews().size());
        ((TextView) bubble.mBubblePopWin.findViewById(com.ixsadex.ugc.R.id.bubble_setting_input)).setText("出发啦");
        // With text typed, confirming places one view that carries the text and hides the panel.
        bubble.mBubblePopWin.findViewById(com.ixsadex.ugc.R.id.bubble_setting_confirm).performClick();
        assertEquals(1, bubble.mTCBubbleViewGroup.getOperationViews().size());
        assertEquals("出发啦", bubble.mTCBubbleViewGroup.getOperationViews().get(0).getText());
        assertEquals(View.GONE, bubble.mBubblePopWin.getVisibility());
    }

    @Test
    public void theMusicSearchFiltersTheShownTab() throws Exception {
        // Both music screens need the player service that PostingTesting sets up.
        PostingTesting.playerService();
        // An empty list is passed under the "list" extra.
        ARouter.getInstance().build("/IXSADEX_UGC/UGCBGMSelectActivity").withSerializable("list", new ArrayList<>()).navigation();
        UGCBGMSelectActivity select = next(UGCBGMSelectActivity.class);
        BGMListFragment list = (BGMListFragment) select.fragments.get(0);
        // The filter below runs without any wait, so it must apply within setText.
        waitFor(() -> list.musicAdapter.getData().size() == 2);
        select.mSearch.setText("海");
        // 海 matches one of the two tracks, the one named 海边.
        assertEquals(1, list.musicAdapter.getItemCount());
        assertEquals("海边", ((TextView) row(list.recyclerView, 0).findViewById(com.ixsadex.ugc.R.id.item_bgm_name)).getText().toString());
    }

    @Test
    public void localMusicIsListedAndFiltered() throws Exception {
        PostingTesting.playerService();
        PostingTesting.Gallery gallery = PostingTesting.gallery();
        // PostingTesting.video also makes the audio files, and addAudio puts each one into the
        // gallery with a title and an artist.
        gallery.addAudio("晚风", "乐队甲", PostingTesting.video("wind.mp3", 180000, 0, 0), 180000);
        gallery.addAudio("清晨序曲", "乐队乙", PostingTesting.video("morning.mp3", 200000, 0, 0), 200000);

        ARouter.getInstance().build("/IXSADEX_UGC/UGCBGMSelectActivity").withSerializable("list", new ArrayList<>()).navigation();
        UGCBGMSelectActivity select = next(UGCBGMSelectActivity.class);
        // The bgmselect_music button opens the local music screen.
        select.findViewById(com.ixsadex.ugc.R.id.bgmselect_music).performClick();
        LocalMusicActivity local = next(LocalMusicActivity.class);
        waitFor(() -> local.listFragment.musicAdapter.getItemCount() == 2);
        // Time for an online list to come in, had the screen asked for one: it lists the device's only.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // allMusic holds the device list before filtering: both tracks and nothing else.
        assertEquals(2, local.listFragment.allMusic.size());
        local.mSearch.setText("乐队乙");
        // The search also matches the artist: 乐队乙 appears only as the second track's artist, so
        // one row is left.
        assertEquals(1, local.listFragment.musicAdapter.getItemCount());
        assertEquals("清晨序曲", local.listFragment.musicAdapter.getData().get(0).getName());
        // 海边 is an online track.
        local.mSearch.setText("海");
        assertEquals(0, local.listFragment.musicAdapter.getItemCount());
    }

    @Test
    public void leavingLocalMusicBeforeItsSongsAreReadLeavesTheClosedScreenAlone() throws Exception {
        PostingTesting.playerService();
        PostingTesting.gallery().addAudio("晚风", "乐队甲", PostingTesting.video("wind.mp3", 180000, 0, 0), 180000);
        // The device's songs are read on the loader's thread; here it runs only once the screen
        // is left.
        List<Runnable> loader = new ArrayList<>();
        // Every AsyncTask run is stored in the list instead of run, so the read can be held back
        // until after destroy.
        ShadowPausedAsyncTask.overrideExecutor(loader::add);
        // setup() runs the lifecycle that queues the read of the device's songs.
        ActivityController<LocalMusicActivity> screen = Robolectric.buildActivity(LocalMusicActivity.class).setup();
        BGMListFragment list = screen.get().listFragment;
        // The screen is torn down while the read is still queued.
        screen.pause().stop().destroy();

        for (Runnable read : loader) {
            // Running the stored reads now delivers their result to the fragment of a destroyed
            // screen.
            read.run();
        }
        idle();
        // allMusic stays empty, so the late result was not applied.
        assertEquals(0, list.allMusic.size());
    }
}
