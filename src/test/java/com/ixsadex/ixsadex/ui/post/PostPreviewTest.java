/*
 * Tests PostPreviewActivity by opening it through openWithPhotos, which seeds the UGCEditerWrapper
 * singleton and navigates by ARouter route, and then driving each screen that the preview opens.
 * Screens started for a result are built by hand from the captured intent, and their own result
 * intent is relayed back with receiveResult. The goods search is reached with next() and returns
 * without that relay. feed() reads the discover feed through FindFeedApi, so the publish test can
 * compare the feed's length before and after. openWithPhotos is also used by the drafts test.
 */
package com.ixsadex.ixsadex.ui.post;

import static com.ixsadex.ixsadex.ui.post.PostingTesting.dialogText;
import static com.ixsadex.ixsadex.ui.post.PostingTesting.idle;
import static com.ixsadex.ixsadex.ui.post.PostingTesting.next;
import static com.ixsadex.ixsadex.ui.post.PostingTesting.row;
import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.entity.home.FeedEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.feed.FindFeedApi;
import com.ixsadex.ixsadex.ui.lbs.PoiActivity;
import com.ixsadex.ugc.base.UGCEditerWrapper;
import com.ixsadex.ugc.entity.post.EditPhotoEntity;
import com.ixsadex.ugc.ui.goods.SearchGoodsActivity;
import com.ixsadex.ugc.ui.goods.SearchGoodsResultActivity;
import com.ixsadex.ugc.ui.mention.MentionUserListActivity;
import com.ixsadex.ugc.ui.topic.TopicListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The post preview of two edited photos. Publishing with neither title nor
 * text is refused; then the user adds a hot topic and a new one, mentions a followed user, adds
 * an agented goods and a place, and publishes: the photos are uploaded, the note is stored and the
 * discover feed lists it first. Also: a goods search word comes back in the goods search's
 * history and opens its results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingTesting.ShadowImagesMedia.class)
public class PostPreviewTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void setUp() throws Exception {
        PostingTesting.login();
        // Location permission is granted before each test, so the place screen used in the publish
        // test can run without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Opens the preview as the photo editor does, with two photos in the post being edited.
     */
    static PostPreviewActivity openWithPhotos() throws Exception {
        ArrayList<EditPhotoEntity> photos = new ArrayList<>();
        photos.add(new EditPhotoEntity(PostingTesting.photo("p1.jpg", 400, 400, 0xFF228844).getAbsolutePath()));
        photos.add(new EditPhotoEntity(PostingTesting.photo("p2.jpg", 400, 300, 0xFF884422).getAbsolutePath()));
        // The singleton outlives activities, so it is reset to post mode and image type here and
        // given the same photo list that the route carries.
        UGCEditerWrapper.getInstance().init(UGCEditerWrapper.UGC_POST_MODE_POST, UGCEditerWrapper.UGC_POST_TYPE_IMAGE);
        UGCEditerWrapper.getInstance().setEditPhoto(photos);
        UGCEditerWrapper.getInstance().setmTopicId(0);
        // The type value "IMAGE" is also the key under which the photo list travels.
        ARouter.getInstance().build("/IXSADEX/PostPreviewActivity")
                .withString("PostPreviewActivity_type", "IMAGE")
                .withSerializable("IMAGE", photos)
                .navigation();
        // next() returns the preview activity that this navigation started.
        return next(PostPreviewActivity.class);
    }

    @Test
    public void publishesPhotosWithTopicsMentionGoodsAndPlace() throws Exception {
        PostPreviewActivity preview = openWithPhotos();
        assertEquals(2, preview.imageAdapter.getData().size());

        // Neither title nor text: the server refuses and nothing is published.
        int before = feed().size();
        // The feed length is taken first, so both the refused publish and the later one can be
        // measured against it. Index 3 is the publish action, used again at the end.
        preview.onTitleBarAction(null, 3, "");
        // The refusal shows up as dialog text, so it is polled and not checked only once.
        waitFor(() -> dialogText().contains("请输入标题或正文"));
        assertEquals(before, feed().size());

        // A hot topic from the list.
        preview.mTopicTip.performClick();
        ShadowActivity.IntentForResult forTopic = PostingTesting.forResult(preview, TopicListActivity.class);
        TopicListActivity topics = Robolectric.buildActivity(TopicListActivity.class, forTopic.intent).setup().get();
        // Four topics are listed, and the first one's name is kept to show that the pick came from
        // the served list.
        waitFor(() -> topics.adapter.getData().size() == 4);
        String hot = topics.adapter.getData().get(0).getName();
        row(topics.mRv, 0).performClick();
        // The topic list's own result intent is relayed, so the preview reads exactly what the
        // list produced.
        shadowOf(preview).receiveResult(forTopic.intent, Activity.RESULT_OK, shadowOf(topics).getResultIntent());
        assertEquals(View.VISIBLE, preview.mTopicRecycler.getVisibility());

        // A topic that does not exist yet is made on the server.
        preview.topicClickListener.onAddTopic();
        // onAddTopic opens the same TopicListActivity again, this time for a name to create.
        forTopic = PostingTesting.forResult(preview, TopicListActivity.class);
        TopicListActivity newTopic = Robolectric.buildActivity(TopicListActivity.class, forTopic.intent).setup().get();
        newTopic.mInput.setText("阳台种菜");
        // A name that no topic has leaves one row, flagged isAdd.
        waitFor(() -> newTopic.adapter.getData().size() == 1 && newTopic.adapter.getData().get(0).isAdd());
        row(newTopic.mRv, 0).performClick();
        // Creating the topic takes a server round trip, so the result intent is set only after the
        // reply.
        waitFor(() -> shadowOf(newTopic).getResultIntent() != null);
        assertEquals("阳台种菜", shadowOf(newTopic).getResultIntent().getStringExtra("name"));
        shadowOf(preview).receiveResult(forTopic.intent, Activity.RESULT_OK, shadowOf(newTopic).getResultIntent());

        // A followed user is mentioned in the text.
        preview.mContent.setText("周末去了一趟花市");
        preview.findViewById(com.ixsadex.ixsadex.R.id.post_preview_sp_ait).performClick();
        ShadowActivity.IntentForResult forUser = PostingTesting.forResult(preview, MentionUserListActivity.class);
        MentionUserListActivity users = Robolectric.buildActivity(MentionUserListActivity.class, forUser.intent).setup().get();
        waitFor(() -> users.adapter.getData().size() == 1);
        row(users.mRv, 0).performClick();
        shadowOf(preview).receiveResult(forUser.intent, Activity.RESULT_OK, shadowOf(users).getResultIntent());
        // The chosen user goes into the text as @ followed by the name.
        assertTrue(preview.mContent.getText().toString().contains("@阿青"));

        // The user's agented goods.
        preview.findViewById(com.ixsadex.ixsadex.R.id.post_preview_sp_goods).performClick();
        SearchGoodsActivity goods = next(SearchGoodsActivity.class);
        waitFor(() -> goods.resultAdapter.getData().size() >= 1);
        String goodsTitle = goods.resultAdapter.getData().get(0).getGoods_title();
        row(goods.mRecycler, 0).performClick();
        // idle() drains the looper so that the picked goods reaches goodsAdapter after the goods
        // search closes.
        idle();
        assertEquals(1, preview.goodsAdapter.getData().size());

        // A place nearby.
        preview.mPoi.performClick();
        ShadowActivity.IntentForResult forPlace = PostingTesting.forResult(preview, PoiActivity.class);
        PoiActivity places = Robolectric.buildActivity(PoiActivity.class, forPlace.intent).setup().get();
        waitFor(() -> places.adapter.getData().size() >= 2);
        // Row 1 is tapped, and the place text is only checked to be non-empty, so the test does
        // not depend on which place comes back.
        row(places.recyclerView, 1).performClick();
        idle();
        shadowOf(preview).receiveResult(forPlace.intent, Activity.RESULT_OK, shadowOf(places).getResultIntent());
        String place = preview.mPoi.getText().toString();
        assertTrue(place.length() > 0);

        // Published: the photos go up, the note is stored and heads the discover feed.
        preview.mTitle.setText("花市一日");
        // This is the same publish call as before, now with a title set, so it is accepted.
        preview.onTitleBarAction(null, 3, "");
        waitFor(() -> dialogText().contains("发布成功"));
        // Every photo url must start with the local server address, which shows that the upload
        // replaced the file paths; the url is the failure message.
        for (EditPhotoEntity photo : preview.photos) {
            assertTrue(photo.getUrl(), photo.getUrl().startsWith("http://127.0.0.1"));
        }
        List<FeedEntity> feed = feed();
        assertEquals(before + 1, feed.size());
        assertEquals("花市一日", feed.get(0).getTitle());
        // goodsTitle and hot are only checked to be non-empty, which confirms that both screens
        // served data.
        assertTrue(goodsTitle.length() > 0);
        assertTrue(hot.length() > 0);
    }

    @Test
    public void aGoodsSearchWordOfTheHistoryOpensItsResults() throws Exception {
        PostPreviewActivity preview = openWithPhotos();
        preview.findViewById(com.ixsadex.ixsadex.R.id.post_preview_sp_goods).performClick();
        SearchGoodsActivity search = next(SearchGoodsActivity.class);
        search.mContent.setText("帐篷");
        waitFor(() -> search.resultAdapter.getData().size() == 2);
        // The word was searched before leaving, and the second visit below finds it in the
        // history.
        search.onBackPressed();

        preview.findViewById(com.ixsadex.ixsadex.R.id.post_preview_sp_goods).performClick();
        SearchGoodsActivity again = next(SearchGoodsActivity.class);
        waitFor(() -> again.mHistoryLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, again.mHotLayout.getVisibility());
        // The first history chip opens a result screen for that word, which lists its two goods.
        again.mHistoryTagflow.getChildAt(0).performClick();
        SearchGoodsResultActivity result = next(SearchGoodsResultActivity.class);
        waitFor(() -> result.resultAdapter.getData().size() == 2);
        assertEquals("四人速开帐篷", result.resultAdapter.getData().get(0).getGoods_title());
    }

    @Test
    public void clearingTheGoodsSearchEmptiesItsList() throws Exception {
        PostPreviewActivity preview = openWithPhotos();
        preview.findViewById(com.ixsadex.ixsadex.R.id.post_preview_sp_goods).performClick();
        SearchGoodsActivity search = next(SearchGoodsActivity.class);
        View clear = search.findViewById(com.ixsadex.ugc.R.id.searchgoods_close);
        search.mContent.setText("帐篷");
        // Both the data and the laid-out rows are awaited, so the clear below has rows to remove.
        waitFor(() -> search.resultAdapter.getData().size() == 2 && search.mRecycler.getChildCount() == 2);

        // The box's clear button: no rows are left to tap.
        clear.performClick();
        // idle() lets the clear take effect before the box and the list are checked.
        idle();
        assertEquals("", search.mContent.getText().toString());
        assertEquals(0, search.mRecycler.getChildCount());

        // A word cleared before its goods came in: they are not shown once they come.
        search.mContent.setText("帐篷");
        // The clear comes right after the typing, so the search for the word is likely still out.
        clear.performClick();
        // The sleep gives a late answer time to come, and idle() applies whatever it posted; an
        // empty list shows that the answer was dropped.
        Thread.sleep(300);
        idle();
        assertEquals(0, search.resultAdapter.getData().size());
    }

    /**
     * The first page of the discover feed, as the home screen loads it.
     */
    static List<FeedEntity> feed() throws InterruptedException {
        // A lambda can only capture effectively final locals, so the page is passed out through a
        // list whose emptiness also drives the wait.
        List<List<FeedEntity>> result = new ArrayList<>();
        new FindFeedApi().setBaseCallBack(new IxsaDexCallBack<List<FeedEntity>>() {
            @Override
            public void onSuccess(List<FeedEntity> data) {
                result.add(data);
            }
        }).ToHttp();
        // ToHttp sends the request, and onSuccess fills the list later, hence the wait.
        waitFor(() -> !result.isEmpty());
        // Only the first delivered page is returned.
        return result.get(0);
    }
}
