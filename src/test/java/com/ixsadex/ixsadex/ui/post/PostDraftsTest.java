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
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.ui.post.drafts.DraftsDataBase;
import com.ixsadex.ixsadex.ui.post.drafts.UGCDraftsActivity;
import com.ixsadex.ugc.base.UGCEditerWrapper;
import com.ixsadex.ugc.ui.goods.SearchGoodsActivity;
import com.ixsadex.ugc.ui.mention.MentionUserListActivity;
import com.ixsadex.ugc.ui.topic.TopicListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Leaving the post preview saves a draft in the Room database (two drafts here); the drafts
 * box lists them newest first, deletes one after a confirmation, and reopens the other in the
 * preview with its title, text, place, mention, topic and goods; deleting that last one empties
 * the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingTesting.ShadowImagesMedia.class)
public class PostDraftsTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void setUp() throws Exception {
        PostingTesting.login();
        // A database another test opened is on that test's Application.
        DraftsDataBase.onDestroy();
    }

    @After
    public void closeDatabase() {
        DraftsDataBase.onDestroy();
    }

    private void saveDraft(String title, String content) throws Exception {
        PostPreviewActivity preview = PostPreviewTest.openWithPhotos();
        preview.mTitle.setText(title);
        preview.mContent.setText(content);
        preview.mPoi.setText("西湖");
        // The mention screen (see PostPreviewTest) answers with the user picked.
        preview.findViewById(R.id.post_preview_sp_ait).performClick();
        Intent forUser = PostingTesting.forResult(preview, MentionUserListActivity.class).intent;
        Intent mention = new Intent().putExtra("name", "阿青").putExtra("id", 2);
        shadowOf(preview).receiveResult(forUser, Activity.RESULT_OK, mention);
        // A topic (the topic screen answers likewise) and a goods picked in the goods search.
        preview.mTopicTip.performClick();
        Intent forTopic = PostingTesting.forResult(preview, TopicListActivity.class).intent;
        shadowOf(preview).receiveResult(forTopic, Activity.RESULT_OK, new Intent().putExtra("name", "阳台种菜").putExtra("id", "1"));
        preview.findViewById(R.id.post_preview_sp_goods).performClick();
        SearchGoodsActivity goods = next(SearchGoodsActivity.class);
        waitFor(() -> goods.resultAdapter.getData().size() >= 1);
        row(goods.mRecycler, 0).performClick();
        idle();
        preview.onBackPressed();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialogText().contains("保存草稿后可在草稿箱继续编辑"));
        shadowOf(menu).clickOnItem(0);
        waitFor(preview::isFinishing);
    }

    @Test
    public void savesDraftsListsDeletesAndReopensThem() throws Exception {
        saveDraft("第一篇草稿", "还没写完");
        saveDraft("第二篇草稿", "明天再写");

        ARouter.getInstance().build("/IXSADEX/UGCDraftsActivity").navigation();
        UGCDraftsActivity drafts = next(UGCDraftsActivity.class);
        RecyclerView list = drafts.mRecycler;
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("第二篇草稿", ((TextView) row(list, 0).findViewById(R.id.item_drafts_title)).getText().toString());
        assertEquals("第一篇草稿", ((TextView) row(list, 1).findViewById(R.id.item_drafts_title)).getText().toString());

        // Deleting asks first; the list then holds the other draft only.
        row(list, 1).findViewById(R.id.item_drafts_del).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("第二篇草稿", ((TextView) row(list, 0).findViewById(R.id.item_drafts_title)).getText().toString());

        // Editing reopens the preview with what was saved.
        row(list, 0).findViewById(R.id.item_drafts_edit).performClick();
        PostPreviewActivity preview = next(PostPreviewActivity.class);
        assertEquals(UGCEditerWrapper.UGC_POST_MODE_DRAFTS, UGCEditerWrapper.getInstance().getUGC_POST_MODE());
        assertEquals("第二篇草稿", preview.mTitle.getText().toString());
        assertTrue(preview.mContent.getText().toString().contains("明天再写"));
        assertTrue(preview.mContent.getText().toString().contains("@阿青"));
        assertEquals("西湖", preview.mPoi.getText().toString());
        assertEquals(2, preview.imageAdapter.getData().size());
        assertEquals(1, preview.mentionUsers.size());
        assertEquals("阳台种菜", preview.topicAdapter.getData().get(0).getName());
        assertEquals(1, preview.goodsAdapter.getData().size());

        // Back from a draft goes to the drafts box without a question.
        preview.onBackPressed();
        idle();
        assertTrue(preview.isFinishing());
        assertFalse(dialogText().contains("保存草稿后可在草稿箱继续编辑"));

        // Deleting the last draft empties the list.
        RecyclerView last = next(UGCDraftsActivity.class).mRecycler;
        waitFor(() -> last.getAdapter().getItemCount() == 1);
        row(last, 0).findViewById(R.id.item_drafts_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> last.getAdapter().getItemCount() == 0);
    }
}
