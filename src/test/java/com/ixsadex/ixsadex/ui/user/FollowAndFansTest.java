/*
 * Checks follows, fans and chat friends for logged-in user 1 against backend data. Each screen is
 * built from an explicit intent carrying the "userId" extra, made by withUser. rowOf and usersTab
 * find rows in the follow tab, and button reads a fan row's follow button. Each change is checked
 * twice: on the open screen after its response, then on a freshly built screen that loads again.
 */
package com.ixsadex.ixsadex.ui.user;

import static com.ixsadex.ixsadex.ShopUserTesting.login;
import static com.ixsadex.ixsadex.ShopUserTesting.row;
import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.R;
import com.ixsadex.im.ui.chat.ChatActivity;
import com.ixsadex.ixsadex.Waits;
import com.ixsadex.ixsadex.adapter.user.UserFansAdapter;
import com.ixsadex.ixsadex.entity.user.UserFollowSectionEntity;
import com.ixsadex.ixsadex.ui.chat.ChatFriendActivity;
import com.ixsadex.ixsadex.ui.user.follow.FollowActivity;
import com.ixsadex.ixsadex.ui.user.follow.FollowFragment;
import com.ixsadex.ixsadex.ui.user.follow.FollowPageFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Follows, fans and starting a chat, for user 1 (who follows 阿青 and is followed by 阿青 and
 * 林木). The screens are opened with their routes' classes and extras, as the user page's clicks
 * build them; the follow tabs come through their routes.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowAndFansTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void setUp() throws Exception {
        // Logs in as user 1 before each test.
        login(1);
    }

    /**
     * Builds an explicit intent for the given screen with the viewed user id as the "userId"
     * extra.
     */
    private static Intent withUser(Class<?> screen, int userId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("userId", userId);
    }

    /**
     * Scans the adapter's data, skips section headers, and returns the first row with this nick
     * name that is still followed, or -1. An unfollowed row therefore also reads -1.
     */
    private static int rowOf(FollowFragment fragment, String nickName) {
        for (int i = 0; i < fragment.adapter.getData().size(); i++) {
            UserFollowSectionEntity entity = fragment.adapter.getData().get(i);
            if (!entity.isHeader && nickName.equals(entity.t.getNick_name()) && entity.t.isIs_follow()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The first tab is the users' follow list; its adapter can be null until the view is set up,
     * so the wait checks both null and size.
     */
    private static FollowFragment usersTab(FollowActivity activity) throws Exception {
        FollowFragment users = (FollowFragment) activity.fragments.get(0);
        waitFor(() -> users.adapter != null && users.adapter.getData().size() > 0);
        return users;
    }

    @Test
    public void aFollowIsListedAndUnfollowingRemovesIt() throws Exception {
        FollowActivity activity = Robolectric.buildActivity(FollowActivity.class, withUser(FollowActivity.class, 1)).setup().get();
        // The follow screen has three tabs, the second a FollowPageFragment.
        assertEquals(3, activity.fragments.size());
        assertTrue(activity.fragments.get(1) instanceof FollowPageFragment);
        FollowFragment users = usersTab(activity);
        int aqing = rowOf(users, "阿青");
        assertTrue(aqing >= 0);
        TextView button = row(users.recyclerView, aqing).findViewById(R.id.item_userfollow_btn);
        // The row's button shows the followed state before the tap.
        assertEquals("已关注", button.getText().toString());

        button.performClick();
        // Waits for the entity's follow flag to clear, which happens only after the unfollow
        // response.
        waitFor(() -> !users.adapter.getData().get(aqing).t.isIs_follow());
        assertEquals("关注", ((TextView) row(users.recyclerView, aqing).findViewById(R.id.item_userfollow_btn)).getText().toString());

        // A fresh screen reloads from the backend, so a missing row proves the unfollow was
        // stored.
        FollowActivity again = Robolectric.buildActivity(FollowActivity.class, withUser(FollowActivity.class, 1)).setup().get();
        FollowFragment reopened = usersTab(again);
        assertEquals(-1, rowOf(reopened, "阿青"));
    }

    @Test
    public void fansAreListedAndFollowingBackMakesThemMutual() throws Exception {
        FansActivity activity = Robolectric.buildActivity(FansActivity.class, withUser(FansActivity.class, 1)).setup().get();
        UserFansAdapter adapter = (UserFansAdapter) activity.mRecycler.getAdapter();
        waitFor(() -> adapter.getData().size() == 2);
        // The fans' order is not assumed: linmu is whichever index holds 林木 and 1 - linmu is the
        // other fan. If 林木 is at 1, linmu is 1 and the mutual fan's button is at 0.
        int linmu = adapter.getData().get(0).getNick_name().equals("林木") ? 0 : 1;
        assertEquals("已互粉", button(activity, 1 - linmu).getText().toString());
        assertEquals("回粉", button(activity, linmu).getText().toString());

        button(activity, linmu).performClick();
        // Waits for the mutual flag set by the follow-back response.
        waitFor(() -> adapter.getData().get(linmu).isEach_other());
        assertEquals("已互粉", button(activity, linmu).getText().toString());

        FansActivity again = Robolectric.buildActivity(FansActivity.class, withUser(FansActivity.class, 1)).setup().get();
        UserFansAdapter reopened = (UserFansAdapter) again.mRecycler.getAdapter();
        waitFor(() -> reopened.getData().size() == 2);
        // After reopening, both fans are mutual.
        assertTrue(reopened.getData().get(0).isEach_other() && reopened.getData().get(1).isEach_other());
    }

    @Test
    public void anotherUsersFansOfferFollowNotFollowBack() throws Exception {
        // Views user 2's fans while logged in as user 1.
        FansActivity activity = Robolectric.buildActivity(FansActivity.class, withUser(FansActivity.class, 2)).setup().get();
        UserFansAdapter adapter = (UserFansAdapter) activity.mRecycler.getAdapter();
        waitFor(() -> adapter.getData().size() == 1);
        assertEquals("小艾", adapter.getData().get(0).getNick_name());
        // For another user's fan the button offers no follow-back label, so its text has no 粉.
        assertFalse(button(activity, 0).getText().toString().contains("粉"));
    }

    /**
     * Returns the follow button of the fan row at this position.
     */
    private static TextView button(FansActivity activity, int position) {
        return row(activity.mRecycler, position).findViewById(R.id.item_userfans_btn);
    }

    @Test
    public void chatFriendsAreTheFollowsAndOpenTheChat() throws Exception {
        // Built with no extra: the friend list is loaded for the logged-in user.
        ChatFriendActivity activity = Robolectric.buildActivity(ChatFriendActivity.class).setup().get();
        waitFor(() -> activity.adapter.getData().size() == 1);
        RecyclerView list = activity.mRecycler;
        assertEquals("阿青", ((TextView) row(list, 0).findViewById(R.id.item_userfollow_name)).getText().toString());
        row(list, 0).performClick();
        Intent chat = Waits.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the friend's id as a string, the type as int 1, and the nick
        // name as title.
        assertEquals("2", chat.getStringExtra("id"));
        assertEquals(1, chat.getIntExtra("type", 0));
        assertEquals("阿青", chat.getStringExtra("title"));
    }
}
