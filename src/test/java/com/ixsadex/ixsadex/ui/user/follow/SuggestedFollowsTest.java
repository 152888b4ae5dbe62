/*
 * Tests the three suggestion tabs (users, pages, topics) and FollowPageFragment for pages, with
 * user 1 or 2 as the viewer. The tests reach the fragments and their lists through public fields
 * (fragments, adapter, recyclerView). Those lists fill asynchronously, so every check first waits
 * for the adapter data. To click inside a list, layout() gives the RecyclerView a fixed size and
 * runs the main looper, so that view holders exist. FollowPageFragment comes from its ARouter path
 * and is attached to the bare Host activity.
 */
package com.ixsadex.ixsadex.ui.user.follow;

import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.Waits;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.user.UserFollowSectionEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Suggestions (users, pages and topics, follow from the list) and a user's followed pages
 * (with suggestions; "more" opens the suggestions), with type 4 for pages as FollowActivity passes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestedFollowsTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void setUp() {
        // Only the stored id is set here, with no login call. That id makes user 1 the viewer for
        // the follow requests below.
        IxsaDexSPUtil.setUserId(1);
    }

    @Test
    public void suggestionsListUsersPagesAndTopicsAndFollowOne() throws Exception {
        // The "page" extra picks the tab shown first. 2 is topics, as the current-item check and
        // the cast of fragments.get(2) show.
        SuggestedFollowsActivity suggested = Robolectric.buildActivity(SuggestedFollowsActivity.class,
                new Intent().putExtra("page", 2)).setup().get();
        // Tab order is users at 0, pages at 1 and topics at 2.
        assertEquals(3, suggested.fragments.size());
        assertEquals(2, suggested.mViewPager.getCurrentItem());

        // Topics: follow the first one not followed yet; it stays followed on a new visit.
        SuggestedFollowTopicFragment topics = (SuggestedFollowTopicFragment) suggested.fragments.get(2);
        // The test waits for at least two topics so that position 0 exists and the list holds more
        // than the one being followed.
        waitFor(() -> topics.adapter.getData().size() >= 2);
        // The first topic must start unfollowed, so the click below follows it rather than
        // unfollowing it.
        assertFalse(topics.adapter.getData().get(0).isIs_follow());
        // The id is kept because the second visit may order the topics differently. The loop below
        // finds the topic by id.
        int topicId = topics.adapter.getData().get(0).getId();
        // Without a measure and layout pass the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition returns null.
        layout(topics.recyclerView);
        topics.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_suggestd_follow_topic_btn).performClick();
        // The follow flag on the same adapter entity turns true once the follow request has been
        // answered.
        waitFor(() -> topics.adapter.getData().get(0).isIs_follow());

        // A fresh activity loads the topics again, so the follow must have been stored to show up
        // here.
        SuggestedFollowsActivity again = Robolectric.buildActivity(SuggestedFollowsActivity.class,
                new Intent().putExtra("page", 2)).setup().get();
        SuggestedFollowTopicFragment topics2 = (SuggestedFollowTopicFragment) again.fragments.get(2);
        waitFor(() -> topics2.adapter.getData().size() >= 2);
        boolean followed = false;
        for (int i = 0; i < topics2.adapter.getData().size(); i++) {
            if (topics2.adapter.getData().get(i).getId() == topicId) {
                followed = topics2.adapter.getData().get(i).isIs_follow();
            }
        }
        // followed stays false when the id is missing from the new list, so a vanished topic fails
        // too.
        assertTrue(followed);

        // Users and pages.
        suggested.mViewPager.setCurrentItem(0);
        SuggestedFollowUserFragment users = (SuggestedFollowUserFragment) suggested.fragments.get(0);
        waitFor(() -> users.adapter.getData().size() >= 1);
        // Each tab fetches its own list. The test waits for the data after selecting the tab.
        suggested.mViewPager.setCurrentItem(1);
        SuggestedFollowPageFragment pages = (SuggestedFollowPageFragment) suggested.fragments.get(1);
        waitFor(() -> pages.adapter.getData().size() >= 2);
    }

    @Test
    public void followedPagesWithSuggestionsAndMoreOpensTheSuggestions() throws Exception {
        // Host supplies a BaseActivity for the fragment, with no content of its own to load.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Type 4 selects pages, as FollowActivity passes it, and userId picks whose followed pages
        // are listed.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/IXSADEX/FollowPageFragment")
                .withInt("type", 4).withInt("userId", 1).navigation();
        FollowPageFragment followPages = (FollowPageFragment) fragment;
        // commitNow attaches the fragment synchronously, so its views and adapter exist before the
        // wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, followPages).commitNow();
        waitFor(() -> followPages.adapter.getData().size() >= 3);

        // Rows are section entities. Header rows have isHeader set, and item rows carry their page
        // in t. Row 0 is the suggestions header with its "more" link.
        UserFollowSectionEntity first = followPages.adapter.getData().get(0);
        assertTrue(first.isHeader);
        assertTrue(first.isMore());
        // The search starts after row 0 and keeps the last header found. With a single followed
        // section, that is the header of the followed pages.
        int followHeader = -1;
        for (int i = 1; i < followPages.adapter.getData().size(); i++) {
            if (followPages.adapter.getData().get(i).isHeader) {
                followHeader = i;
            }
        }
        assertTrue(followHeader > 0);
        // The first followed page sits right after its header.
        assertEquals("咖啡爱好者", followPages.adapter.getData().get(followHeader + 1).t.getLabel_name());

        // A suggested page is followed from here.
        layout(followPages.recyclerView);
        // Position 1 is the first suggested page, just below the suggestions header.
        followPages.recyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.item_suggestd_follow_page_follow).performClick();
        waitFor(() -> followPages.adapter.getData().get(1).t.isIs_follow());
        // Clicking the suggestions header follows its "more" link.
        followPages.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent more = Waits.nextStarted();
        assertEquals(SuggestedFollowsActivity.class.getName(), more.getComponent().getClassName());
        // The pages tab of the suggestions.
        assertEquals(1, more.getIntExtra("page", 0));
    }

    @Test
    public void aUserWhoFollowsNoPagesSeesOnlySuggestions() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FollowPageFragment followPages = (FollowPageFragment) ARouter.getInstance().build("/IXSADEX/FollowPageFragment")
                .withInt("type", 4).withInt("userId", 2).navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, followPages).commitNow();
        waitFor(() -> followPages.adapter.getData().size() >= 2);
        int headers = 0;
        for (UserFollowSectionEntity row : followPages.adapter.getData()) {
            if (row.isHeader) {
                headers++;
            }
        }
        // Exactly one header means no followed-pages section was added, not even an empty one.
        assertEquals(1, headers);
    }

    /**
     * A plain app screen to hold a fragment.
     */
    public static class Host extends BaseActivity {
        @Override
        public int setContentLayout(Bundle savedInstanceState) {
            return com.ixsadex.baselib.R.layout.activity_base_list;
        }

        @Override
        public void onInitView(Bundle savedInstanceState) {
        }

        @Override
        public void onInitData() {
        }
    }

    /**
     * Measures the list at exactly 1080 by 1920, lays it out in that box, then runs the main
     * looper so that the adapter binds the rows that fit.
     */
    static void layout(RecyclerView list) {
        assertNotNull(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        idle();
    }

    /**
     * Runs the tasks already queued on Robolectric's main looper, such as pending list updates.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

}
