/*
 * Checks that routes with no other test open their targets. Each path is "/IXSADEX/" plus the
 * class's simple name. For an activity, the next started intent must name that class. For a
 * fragment, navigation must return an instance of it.
 */
package com.ixsadex.ixsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.ui.fragment.CollectListFragment;
import com.ixsadex.ixsadex.ui.home.NearbyFeedFragment;
import com.ixsadex.ixsadex.ui.page.GroupChatListActivity;
import com.ixsadex.ixsadex.ui.page.group.CreateGroupPageActivity;
import com.ixsadex.ixsadex.ui.page.group.EditGroupPageActivity;
import com.ixsadex.ixsadex.ui.page.hobby.HobbySelectActivity;
import com.ixsadex.ixsadex.ui.user.BusinessCardActivity;
import com.ixsadex.ixsadex.ui.user.account.UpdatePhoneActivity;
import com.ixsadex.ixsadex.ui.user.account.UpdatePwdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The routes that the tables name and that nothing else shows open their classes.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderRoutesTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void eachRouteOpensItsClass() throws Exception {
        Class<?>[] activities = {BusinessCardActivity.class, CreateGroupPageActivity.class,
                EditGroupPageActivity.class, GroupChatListActivity.class, HobbySelectActivity.class,
                UpdatePhoneActivity.class, UpdatePwdActivity.class};
        for (Class<?> screen : activities) {
            ARouter.getInstance().build("/IXSADEX/" + screen.getSimpleName()).navigation();
            // nextStarted consumes the intent it returns, so each pass sees only its own route's
            // start. A route that starts nothing fails with "not reached in 15 s".
            assertEquals(screen.getName(), Waits.nextStarted().getComponent().getClassName());
        }
        Class<?>[] fragments = {CollectListFragment.class, NearbyFeedFragment.class};
        for (Class<?> part : fragments) {
            // Fragment routes start nothing; ARouter returns the built object, which is checked by
            // type.
            assertTrue(part.isInstance(ARouter.getInstance().build("/IXSADEX/" + part.getSimpleName()).navigation()));
        }
    }
}
