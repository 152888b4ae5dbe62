package com.ixsadex.ixsadex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ixsadex.ixsadex.Waits.nextStarted;
import static com.ixsadex.ixsadex.Waits.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.Waits;
import com.ixsadex.ixsadex.IxsaDexApplication;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.home.FeedEntity;
import com.ixsadex.ixsadex.ui.fragment.GoodsListFragment;
import com.ixsadex.ixsadex.ui.goods.GoodsDetailsActivity;
import com.ixsadex.ixsadex.ui.home.FindFeedFragment;
import com.ixsadex.ixsadex.ui.home.FollowFeedFragment;
import com.ixsadex.ixsadex.ui.fragment.DynamicFeedFragment;
import com.ixsadex.ixsadex.ui.home.HomeFragment;
import com.ixsadex.ixsadex.ui.home.LocalFeedFragment;
import com.ixsadex.ixsadex.ui.page.user.UserPageFragment;
import com.ixsadex.ixsadex.ui.sort.SortFragment;
import com.ixsadex.ixsadex.ui.user.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/**
 * Start chain (J1 application, J2 IM start-up, J7 home) and the home feeds (J8 discover, J9
 * follow) as the main screen opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void setUp() {
        Waits.initStore();
    }

    /**
     * Opens the main screen the way the splash does, by its route, for a user past the guide.
     */
    public static MainActivity openMain() throws InterruptedException {
        IxsaDexSPUtil.setUserGuide(true);
        ARouter.getInstance().build("/IXSADEX/main").navigation();
        Intent started = nextStarted();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, started).setup().get();
    }

    static String cardTitle(RecyclerView recycler, int position) {
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_home_feed_title)).getText().toString();
    }

    @Test
    public void startOpensTheHomeTabOnTheDiscoverFeedAndBringsUpIm() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof IxsaDexApplication);
        MainActivity main = openMain();

        // J2: the IM start-up registered its activity counter with the application.
        List<?> callbacks = ReflectionHelpers.getField(application, "mActivityLifecycleCallbacks");
        assertTrue(callbacks.stream().anyMatch(c -> c.getClass().getSimpleName().equals("StatisticActivityLifecycleCallback")));

        // J7: home tab with follow / discover / local, opened on discover.
        assertTrue(main.findViewById(R.id.main_tab_home).isSelected());
        HomeFragment home = (HomeFragment) main.fragments[MainActivity.TAB_HOME];
        assertEquals(Arrays.asList("关注", "发现", "同城"), HomeFragment.getTitles(home));
        assertEquals(1, home.mViewpager.getCurrentItem());

        // J8: every note, newest first.
        FindFeedFragment find = (FindFeedFragment) home.fragments.get(1);
        waitUntil(() -> find.adapter.getData().size() == 7);
        waitUntil(() -> find.mRecycler.findViewHolderForAdapterPosition(0) != null);
        assertEquals("露营清单", cardTitle(find.mRecycler, 0));
        assertEquals("春天的第一条连衣裙", find.adapter.getData().get(6).getTitle());

        // TaskActivity's events switch the tab.
        EventBus.getDefault().post(new EventBusMsg("TO_MAIN_PAGE", MainActivity.TAB_SORT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.fragments[MainActivity.TAB_SORT] instanceof SortFragment);
        assertTrue(main.findViewById(R.id.main_tab_sort).isSelected());
        assertTrue(home.isHidden());
    }

    @Test
    public void discoverFeedLikesANoteForALoggedInUserAndSendsOthersToLogin() throws Exception {
        MainActivity main = openMain();
        FindFeedFragment find = (FindFeedFragment) ((HomeFragment) main.fragments[MainActivity.TAB_HOME]).fragments.get(1);
        waitUntil(() -> find.adapter.getData().size() == 7);
        waitUntil(() -> find.mRecycler.findViewHolderForAdapterPosition(0) != null);

        // Logged out, the server wants a login: the login screen opens and the card stays.
        find.mRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_home_feed_like).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(find.adapter.getData().get(0).isIs_like());

        // Logged in as user 1 (stored as the login screen stores it): note 7 gets a like.
        IxsaDexSPUtil.setUserId(1);
        FeedEntity first = find.adapter.getData().get(0);
        int likes = first.getLike_num();
        find.mRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_home_feed_like).performClick();
        waitUntil(first::isIs_like);
        assertEquals(likes + 1, first.getLike_num());
        waitUntil(() -> find.mRecycler.findViewHolderForAdapterPosition(0) != null);
        assertEquals(String.valueOf(likes + 1), ((TextView) find.mRecycler.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_home_feed_like)).getText().toString());

        // Reloaded from the server, the like is kept.
        find.onRefresh(find.mRefresh);
        waitUntil(() -> find.adapter.getData().get(0) != first);
        assertTrue(find.adapter.getData().get(0).isIs_like());
        assertEquals(likes + 1, find.adapter.getData().get(0).getLike_num());
    }

    @Test
    public void followFeedListsTheNotesOfWhatTheUserFollows() throws Exception {
        // User 1 follows user 2, brand 101, topic 1 and group page 1.
        IxsaDexSPUtil.setUserId(1);
        MainActivity main = openMain();
        HomeFragment home = (HomeFragment) main.fragments[MainActivity.TAB_HOME];
        FollowFeedFragment follow = (FollowFeedFragment) home.fragments.get(0);
        home.mViewpager.setCurrentItem(0);
        waitUntil(() -> follow.adapter.getData().size() == 4);
        String[] titles = follow.adapter.getData().stream().map(f -> f.getNote().getTitle()).toArray(String[]::new);
        assertEquals(Arrays.asList("男友风衬衫怎么穿", "新到的挂耳咖啡", "周末手冲咖啡", "春天的第一条连衣裙"), Arrays.asList(titles));
    }

    @Test
    public void meTabShowsTheOwnPageWithItsNotesAndLocalTabTheHomeCitysNotes() throws Exception {
        MainActivity main = openMain();
        // Logged out, "me" opens the login screen.
        main.findViewById(R.id.main_tab_me).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        IxsaDexSPUtil.setUserId(1);
        main.findViewById(R.id.main_tab_me).performClick();
        UserPageFragment me = (UserPageFragment) main.fragments[MainActivity.TAB_ME];
        waitUntil(() -> "小艾".equals(me.mName.getText().toString()));
        assertEquals("笔记 2", me.titles.get(0));
        DynamicFeedFragment notes = (DynamicFeedFragment) me.fragments.get(0);
        waitUntil(() -> notes.adapter != null && notes.adapter.getData().size() == 2);
        assertEquals("露营清单", notes.adapter.getData().get(0).getTitle());
        // The info line shows the user's region.
        assertEquals("杭州市", me.mHeadInfo.getText().toString());

        // The goods tab lists the user's goods; a row opens the goods.
        me.mViewPager.setCurrentItem(2);
        GoodsListFragment goods = (GoodsListFragment) me.fragments.get(2);
        waitUntil(() -> goods.adapter != null && goods.adapter.getData().size() == 1);
        waitUntil(() -> goods.mRecycler.findViewHolderForAdapterPosition(0) != null);
        TextView first = (TextView) goods.mRecycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("耶加雪菲咖啡豆 250g", first.getText().toString());
        first.performClick();
        Intent details = nextStarted();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1003", details.getStringExtra("goodsId"));

        // The local tab lists the notes of the stored home region (Hangzhou: notes 7, 6 and 1).
        IxsaDexSPUtil.setHomeLocationId(330100);
        main.findViewById(R.id.main_tab_home).performClick();
        HomeFragment home = (HomeFragment) main.fragments[MainActivity.TAB_HOME];
        LocalFeedFragment local = (LocalFeedFragment) home.fragments.get(2);
        home.mViewpager.setCurrentItem(2);
        waitUntil(() -> local.adapter != null && local.adapter.getData().size() == 3);
    }

    @Test
    public void localTabOfTheLocatedCityListsThatCitysNotes() throws Exception {
        // No city picked: the home page locates the user (in Hangzhou: notes 7, 6 and 1).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("ixsadex.location.city", "杭州市");
        try {
            HomeFragment home = (HomeFragment) openMain().fragments[MainActivity.TAB_HOME];
            waitUntil(() -> "杭州市".equals(HomeFragment.getTitles(home).get(2)));
            LocalFeedFragment local = (LocalFeedFragment) home.fragments.get(2);
            home.mViewpager.setCurrentItem(2);
            waitUntil(() -> local.adapter != null && local.adapter.getData().size() == 3);
        } finally {
            System.clearProperty("ixsadex.location.city");
        }
    }
}
