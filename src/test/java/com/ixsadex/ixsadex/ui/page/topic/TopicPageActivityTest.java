/*
 * Drives TopicPageActivity under Robolectric with user 1 logged in. One test loads topic 1, checks
 * its texts, follow label and feed, and then toggles the follow state across two activity
 * instances. The other test opens an id that has no topic and checks that taps start nothing. Each
 * activity comes from open(), and the waits poll fields that the activity fills after its loads
 * return.
 */
package com.ixsadex.ixsadex.ui.page.topic;

import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.ui.fragment.DynamicFeedFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A topic's page with its notes and the follow button, opened with the "id" extra as the
 * search and suggestion lists do.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicPageActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void setUp() {
        // The follow label depends on who is logged in, so the user id is set before any activity
        // is built.
        IxsaDexSPUtil.setUserId(1);
    }

    @Test
    public void showsTheTopicItsNotesAndFollows() throws Exception {
        TopicPageActivity topic = open(1);
        // topic stays null until the load returns, so the text checks below would race without
        // this wait.
        waitFor(() -> topic.topic != null);
        assertEquals("咖啡日记", topic.mTitle.getText().toString());
        assertEquals("记录每一杯咖啡", topic.mDesc.getText().toString());
        // User 1 already follows topic 1.
        assertEquals("已关注", topic.mLike.getText().toString());
        assertEquals(2, topic.fragments.size());
        DynamicFeedFragment feed = (DynamicFeedFragment) topic.fragments.get(0);
        // At least two rows must be in before the order of the first one means anything.
        waitFor(() -> feed.adapter.getData().size() >= 2);
        // The first tab, 最热: note 2 (one like) before the newer note 4.
        assertEquals("周末手冲咖啡", feed.adapter.getData().get(0).getTitle());

        // The label flips only after the follow request returns, so the test waits for the new
        // text rather than asserting at once.
        topic.mLike.performClick();
        waitFor(() -> "关注".equals(topic.mLike.getText().toString()));

        // Read back: the topic is no longer followed.
        TopicPageActivity again = open(1);
        // A fresh instance reloads its state, so its label shows that the unfollow was stored and
        // not only shown.
        waitFor(() -> again.topic != null);
        assertEquals("关注", again.mLike.getText().toString());
        // Following again restores the state the test began with.
        again.mLike.performClick();
        waitFor(() -> "已关注".equals(again.mLike.getText().toString()));
    }

    @Test
    public void anUnknownTopicLeavesTheButtonsIdle() throws Exception {
        TopicPageActivity topic = open(99);
        // A load that yields nothing sets no field to wait on, so the test sleeps and then drains
        // the looper, letting any late result land before the asserts.
        Thread.sleep(300);
        idle();
        assertNull(topic.topic);
        topic.mLike.performClick();
        topic.findViewById(com.ixsadex.ixsadex.R.id.page_topic_fab).performClick();
        idle();
        assertNull(shadowOf(topic).getNextStartedActivity());
    }

    static TopicPageActivity open(int id) {
        // setup() runs the lifecycle through resume, so the views exist when the activity is
        // returned.
        return Robolectric.buildActivity(TopicPageActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    static void idle() {
        // Runs every task posted to the paused main looper, so callbacks land before the next
        // assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
