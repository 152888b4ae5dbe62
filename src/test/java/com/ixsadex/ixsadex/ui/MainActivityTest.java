/*
 * Opens MainActivity through its ARouter route against the backend that AppRule provides, then
 * walks its tabs and the feeds inside them. Tests read fragment fields directly (the fragments
 * arrays, adapters and recyclers) and poll with waitUntil or waitFor until loaded data appears,
 * because answers arrive off the main thread. startMain is the shared way in: it marks the guide
 * as seen, follows the route, and builds the activity from the intent the route started. answered
 * waits on OkHttp's dispatcher without running the main looper. A test can therefore let several
 * answers queue up and then deliver them in one idle, in the order they came.
 */
package com.ixsadex.ixsadex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.ixsadex.ixsadex.Waits.nextStarted;
import static com.ixsadex.ixsadex.Waits.waitFor;
import static com.ixsadex.ixsadex.Waits.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.IxsaDexApplication;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.home.FeedEntity;
import com.ixsadex.ixsadex.network.IxsaDexApi;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.note.DeleteNoteApi;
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
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import backend.BackendServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Start chain (application, IM start-up, home) and the home feeds (discover,
 * follow) as the main screen opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Opens the main screen the way the splash does, by its route, for a user past the guide.
     */
    public static MainActivity openMain() throws InterruptedException {
        // Returns the activity that startMain has already set up and drops the controller; a test
        // that needs recreate() calls startMain itself.
        return startMain().get();
    }

    static ActivityController<MainActivity> startMain() throws InterruptedException {
        // Set before navigating, so the route leads to MainActivity; the assert below checks that
        // it does.
        IxsaDexSPUtil.setUserGuide(true);
        ARouter.getInstance().build("/IXSADEX/main").navigation();
        // nextStarted yields the intent the route asked the application to start. The activity is
        // built from that intent, so it gets the same extras the route passed.
        Intent started = nextStarted();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // setup() drives the activity through create, start, resume and visible, so its tabs and
        // fragments exist when this returns.
        return Robolectric.buildActivity(MainActivity.class, started).setup();
    }

    /**
     * Waits, without running the main looper, until the app's requests are answered: their
     * answers then wait there in the order they came.
     */
    static void answered() throws InterruptedException {
        // The dispatcher comes from the Retrofit instance's call factory, which is cast to
        // OkHttpClient here.
        Dispatcher requests = ((OkHttpClient) IxsaDexApi.retrofit.callFactory()).dispatcher();
        // Waits at most 750 times 20 ms, about 15 seconds, until nothing is running or queued. If
        // it runs out, it returns without failing and leaves the caller's asserts to report.
        for (int i = 0; i < 750 && requests.runningCallsCount() + requests.queuedCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
    }

    static String cardTitle(RecyclerView recycler, int position) {
        // Throws NullPointerException if the row at that position has not been bound, which is why
        // callers first wait for its view holder.
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_home_feed_title)).getText().toString();
    }

    @Test
    public void startOpensTheHomeTabOnTheDiscoverFeedAndBringsUpIm() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof IxsaDexApplication);
        MainActivity main = openMain();

        // The IM start-up registered its activity counter with the application.
        List<?> callbacks = ReflectionHelpers.getField(application, "mActivityLifecycleCallbacks");
        // Application's private list of lifecycle callbacks is read by reflection, and the IM
        // callback is found only by its simple class name.
        assertTrue(callbacks.stream().anyMatch(c -> c.getClass().getSimpleName().equals("StatisticActivityLifecycleCallback")));

        // Home tab with follow / discover / local, opened on discover.
        assertTrue(main.findViewById(R.id.main_tab_home).isSelected());
        HomeFragment home = (HomeFragment) main.fragments[MainActivity.TAB_HOME];
        assertEquals(Arrays.asList("关注", "发现", "同城"), HomeFragment.getTitles(home));
        // Item 1 is the middle of the three titles, the discover page.
        assertEquals(1, home.mViewpager.getCurrentItem());

        // Every note, newest first.
        FindFeedFragment find = (FindFeedFragment) home.fragments.get(1);
        // Waits for all seven notes the backend returns on page 1 before looking at rows.
        waitUntil(() -> find.adapter.getData().size() == 7);
        // The adapter can hold the data before the recycler has bound row 0, so this is a separate
        // wait.
        waitUntil(() -> find.mRecycler.findViewHolderForAdapterPosition(0) != null);
        assertEquals("露营清单", cardTitle(find.mRecycler, 0));
        assertEquals("春天的第一条连衣裙", find.adapter.getData().get(6).getTitle());

        // TaskActivity's events switch the tab.
        EventBus.getDefault().post(new EventBusMsg("TO_MAIN_PAGE", MainActivity.TAB_SORT));
        // Idling lets main-thread work caused by the post run before the tab state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.fragments[MainActivity.TAB_SORT] instanceof SortFragment);
        assertTrue(main.findViewById(R.id.main_tab_sort).isSelected());
        // The home fragment is hidden rather than removed, so it is still reachable through the
        // fragments array.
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
        // With no stored user, the like's answer starts the login screen, and the card's like flag
        // stays false.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(find.adapter.getData().get(0).isIs_like());

        // Logged in as user 1 (stored as the login screen stores it): note 7 gets a like.
        IxsaDexSPUtil.setUserId(1);
        FeedEntity first = find.adapter.getData().get(0);
        int likes = first.getLike_num();
        find.mRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_home_feed_like).performClick();
        // The like changes the same FeedEntity the adapter holds, so the wait can watch that
        // object without looking up the row again.
        waitUntil(first::isIs_like);
        assertEquals(likes + 1, first.getLike_num());
        // The holder is fetched again because the row may have been rebound after the change.
        waitUntil(() -> find.mRecycler.findViewHolderForAdapterPosition(0) != null);
        // Example: with 3 likes before the tap, both the entity and the button text must read 4.
        assertEquals(String.valueOf(likes + 1), ((TextView) find.mRecycler.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_home_feed_like)).getText().toString());

        // Reloaded from the server, the like is kept.
        find.onRefresh(find.mRefresh);
        // Compares by reference, so the wait ends only once the refresh has replaced the old
        // entities with new ones from the server.
        waitUntil(() -> find.adapter.getData().get(0) != first);
        assertTrue(find.adapter.getData().get(0).isIs_like());
        assertEquals(likes + 1, find.adapter.getData().get(0).getLike_num());
    }

    @Test
    public void discoverLikeAnsweredAfterARefreshChangedTheCardsLeavesTheOtherCardsAlone() throws Exception {
        IxsaDexSPUtil.setUserId(1);
        FindFeedFragment find = (FindFeedFragment) ((HomeFragment) openMain().fragments[MainActivity.TAB_HOME]).fragments.get(1);
        waitUntil(() -> find.adapter.getData().size() == 7);
        waitUntil(() -> find.mRecycler.findViewHolderForAdapterPosition(1) != null);

        // User 1 deletes note 7 (the first card) on its page and pulls the feed; the like tapped
        // on the second card (note 6) while the new list is on its way is answered after it.
        boolean[] deleted = new boolean[1];
        DeleteNoteApi delete = new DeleteNoteApi();
        delete.setDynamic_id(7);
        delete.setBaseCallBack(new IxsaDexCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                deleted[0] = true;
            }
        }).ToHttp();
        waitFor(() -> deleted[0]);
        find.onRefresh(find.mRefresh);
        // The refresh's answer is waiting on the main looper but has not been applied, so position
        // 1 still holds note 6 when the like is tapped.
        answered();
        assertEquals(6, find.adapter.getData().get(1).getId());
        find.mRecycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_home_feed_like).performClick();
        // Both answers now sit on the main looper in arrival order, refresh first and then the
        // like. The single idle delivers them in that order.
        answered();
        shadowOf(Looper.getMainLooper()).idle();

        // Note 5, now the second card, keeps its like state and count.
        assertEquals(6, find.adapter.getData().size());
        FeedEntity second = find.adapter.getData().get(1);
        assertEquals(5, second.getId());
        assertFalse(second.isIs_like());
        // The like answered for note 6 must not be applied to whatever card now occupies index 1.
        assertEquals(0, second.getLike_num());
    }

    @Test
    public void followFeedListsTheNotesOfWhatTheUserFollows() throws Exception {
        // User 1 follows user 2, brand 101, topic 1 and group page 1.
        IxsaDexSPUtil.setUserId(1);
        MainActivity main = openMain();
        HomeFragment home = (HomeFragment) main.fragments[MainActivity.TAB_HOME];
        FollowFeedFragment follow = (FollowFeedFragment) home.fragments.get(0);
        // Follow is pager page 0; the test selects it before waiting on that fragment's adapter.
        home.mViewpager.setCurrentItem(0);
        waitUntil(() -> follow.adapter.getData().size() == 4);
        // Follow entries wrap a note, so the titles are read through getNote().
        String[] titles = follow.adapter.getData().stream().map(f -> f.getNote().getTitle()).toArray(String[]::new);
        assertEquals(Arrays.asList("男友风衬衫怎么穿", "新到的挂耳咖啡", "周末手冲咖啡", "春天的第一条连衣裙"), Arrays.asList(titles));
    }

    @Test
    public void meTabShowsTheOwnPageWithItsNotesAndLocalTabTheHomeCitysNotes() throws Exception {
        MainActivity main = openMain();
        // Logged out, "me" opens the login screen.
        main.findViewById(R.id.main_tab_me).performClick();
        // With no stored user, the tab click starts the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        IxsaDexSPUtil.setUserId(1);
        // The same click succeeds once user 1 is stored, and the me fragment then exists in the
        // fragments array.
        main.findViewById(R.id.main_tab_me).performClick();
        UserPageFragment me = (UserPageFragment) main.fragments[MainActivity.TAB_ME];
        // The shown name changes only after user 1's profile has arrived, so the test waits on it
        // before reading the titles.
        waitUntil(() -> "小艾".equals(me.mName.getText().toString()));
        assertEquals("笔记 2", me.titles.get(0));
        DynamicFeedFragment notes = (DynamicFeedFragment) me.fragments.get(0);
        // The adapter can still be null until the child fragment has created its views, hence the
        // null check before the size.
        waitUntil(() -> notes.adapter != null && notes.adapter.getData().size() == 2);
        assertEquals("露营清单", notes.adapter.getData().get(0).getTitle());
        // The info line shows the user's region.
        assertEquals("杭州市", me.mHeadInfo.getText().toString());

        // The goods tab lists the user's goods; a row opens the goods.
        me.mViewPager.setCurrentItem(2);
        // Pager index 2 of the user page holds the goods list.
        GoodsListFragment goods = (GoodsListFragment) me.fragments.get(2);
        waitUntil(() -> goods.adapter != null && goods.adapter.getData().size() == 1);
        waitUntil(() -> goods.mRecycler.findViewHolderForAdapterPosition(0) != null);
        // The row's itemView is itself the TextView that shows the goods name.
        TextView first = (TextView) goods.mRecycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("耶加雪菲咖啡豆 250g", first.getText().toString());
        first.performClick();
        Intent details = nextStarted();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The goods id travels as a string extra.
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
    public void meTabFollowsALoginAsAnotherUserIntoItsTabs() throws Exception {
        IxsaDexSPUtil.setUserId(1);
        MainActivity main = openMain();
        main.findViewById(R.id.main_tab_me).performClick();
        UserPageFragment me = (UserPageFragment) main.fragments[MainActivity.TAB_ME];
        waitUntil(() -> "小艾".equals(me.mName.getText().toString()));

        // Logged out and in as user 2 (stored as the login screen stores it), back on "me".
        IxsaDexSPUtil.setUserId(2);
        main.findViewById(R.id.main_tab_home).performClick();
        main.findViewById(R.id.main_tab_me).performClick();
        waitUntil(() -> "阿青".equals(me.mName.getText().toString()));
        DynamicFeedFragment notes = (DynamicFeedFragment) me.fragments.get(0);
        waitUntil(() -> notes.adapter != null && notes.adapter.getData().size() == 2);
        assertEquals("男友风衬衫怎么穿", notes.adapter.getData().get(0).getTitle());
        assertEquals(2, notes.adapter.getData().get(0).getUser_id());
    }

    @Test
    public void notesTabKeepsItsNotesWhenTheNextPageFails() throws Exception {
        IxsaDexSPUtil.setUserId(1);
        MainActivity main = openMain();
        main.findViewById(R.id.main_tab_me).performClick();
        DynamicFeedFragment notes = (DynamicFeedFragment) ((UserPageFragment) main.fragments[MainActivity.TAB_ME]).fragments.get(0);
        waitUntil(() -> notes.adapter != null && notes.adapter.getData().size() == 2);
        // Page 1 is in; the server goes away (the app still sends to it) before the user scrolls
        // to the end for page 2.
        app.backend.stop();
        System.setProperty(BackendServer.HOST_PROPERTY, app.backend.url());

        // Scrolling to the last row brings the load-more footer into view.
        notes.mRecycler.scrollToPosition(notes.adapter.getItemCount() - 1);
        // Either outcome ends the wait: the recycler is detached from its parent, or the footer
        // shows its fail view. The next assert rules out the detached case.
        waitUntil(() -> notes.mRecycler.getParent() == null || loadMoreFailShown(notes.mRecycler));
        assertNotNull("error layout instead of the list", notes.mRecycler.getParent());
        assertEquals(2, notes.adapter.getData().size());
        // The page counter stays at 1, so the failed page 2 did not advance it.
        assertEquals(1, notes.page);
    }

    static boolean loadMoreFailShown(RecyclerView recycler) {
        // The load-more footer is the adapter's last item, hence getItemCount() - 1.
        RecyclerView.ViewHolder row = recycler.findViewHolderForAdapterPosition(recycler.getAdapter().getItemCount() - 1);
        return row != null && row.itemView.findViewById(R.id.brvah_load_more_fail).getVisibility() == View.VISIBLE;
    }

    @Test
    public void recreatedMainScreenTakesOverItsRestoredTabs() throws Exception {
        // Recreated (e.g. after a configuration change), the manager brings back the home tab.
        ActivityController<MainActivity> controller = startMain();
        FindFeedFragment find = (FindFeedFragment) ((HomeFragment) controller.get().fragments[MainActivity.TAB_HOME]).fragments.get(1);
        waitUntil(() -> find.adapter.getData().size() == 7);
        // recreate() destroys the activity and builds a new one from its saved state, and the
        // fragment manager restores the fragments it held.
        controller.recreate();
        MainActivity main = controller.get();
        List<Fragment> homes = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).collect(Collectors.toList());
        // Exactly one HomeFragment shows that the new activity took over the restored one rather
        // than adding a second.
        assertEquals(1, homes.size());
        assertSame(homes.get(0), main.fragments[MainActivity.TAB_HOME]);
        main.findViewById(R.id.main_tab_sort).performClick();
        // The tab click hides the restored fragment, so the tab code acts on the instance the
        // manager brought back.
        assertTrue(homes.get(0).isHidden());
    }

    @Test
    public void localTabOfTheLocatedCityListsThatCitysNotes() throws Exception {
        // No city picked: the home page locates the user (in Hangzhou: notes 7, 6 and 1).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The lookup's result is supplied through this system property, which finally clears so
        // later tests see none.
        System.setProperty("ixsadex.location.city", "杭州市");
        try {
            HomeFragment home = (HomeFragment) openMain().fragments[MainActivity.TAB_HOME];
            // The third title becomes the city name once the location is known.
            waitUntil(() -> "杭州市".equals(HomeFragment.getTitles(home).get(2)));
            LocalFeedFragment local = (LocalFeedFragment) home.fragments.get(2);
            home.mViewpager.setCurrentItem(2);
            waitUntil(() -> local.adapter != null && local.adapter.getData().size() == 3);
        } finally {
            System.clearProperty("ixsadex.location.city");
        }
    }
}
