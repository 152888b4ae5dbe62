/*
 * Checks the list of group pages a user manages and the list of local pages, each built by class
 * and polled until its adapter holds the expected rows, then read through the row helper. Row
 * clicks are verified by the intent caught with Waits.nextStarted and by its extras, without
 * running the opened screen. Login goes through ShopUserTesting or ImTesting, depending on the
 * screen.
 */
package com.ixsadex.ixsadex.ui.page;

import static com.ixsadex.im.ImTesting.texts;
import static com.ixsadex.ixsadex.ShopUserTesting.login;
import static com.ixsadex.ixsadex.ShopUserTesting.row;
import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ixsadex.im.ImTesting;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.Waits;
import com.ixsadex.ixsadex.adapter.page.localPageAdapter;
import com.ixsadex.ixsadex.ui.page.group.EditGroupPageActivity;
import com.ixsadex.ixsadex.ui.page.group.GroupPageManagementActivity;
import com.ixsadex.ixsadex.ui.page.location.LocationPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The group pages a user manages (a row opens its editor by route) and the local pages, opened with
 * their routes' classes.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void listsTheManagedPagesAndOpensTheEditor() throws Exception {
        login(1);
        GroupPageManagementActivity activity = Robolectric.buildActivity(GroupPageManagementActivity.class).setup().get();
        // User 1 manages exactly one page.
        waitFor(() -> activity.adapter.getData().size() == 1);
        assertEquals("咖啡爱好者", ((TextView) row(activity.mRecycler, 0).findViewById(R.id.group_page_management_name)).getText().toString());
        row(activity.mRecycler, 0).performClick();
        Intent edit = Waits.nextStarted();
        assertEquals(EditGroupPageActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the page's id, name and profile as extras.
        assertEquals(1, edit.getIntExtra("id", 0));
        assertEquals("咖啡爱好者", edit.getStringExtra("label_name"));
        assertEquals("聊豆子、器具和咖啡馆", edit.getStringExtra("profile"));
    }

    @Test
    public void aUserManagingNoPageSeesTheEmptyList() throws Exception {
        // User 101 (a brand) manages no page.
        login(101);
        GroupPageManagementActivity activity = Robolectric.buildActivity(GroupPageManagementActivity.class).setup().get();
        // The answer (no page) replaces the loading view with the empty one.
        waitFor(() -> activity.findViewById(R.id.base_status_empty_text) != null);
        // The adapter stays empty once the empty view is shown.
        assertEquals(0, activity.adapter.getData().size());
    }

    @Test
    public void listsTheLocalPages() throws Exception {
        ImTesting.login(1);
        LocalPageActivity activity = Robolectric.buildActivity(LocalPageActivity.class).setup().get();
        localPageAdapter adapter = activity.adapter;
        // Exactly two local pages are listed.
        waitFor(() -> adapter.getData().size() == 2);
        assertEquals("杭州", ((TextView) row(activity.mRecycler, 0).findViewById(R.id.local_page_name)).getText().toString());
        assertEquals("宁波", adapter.getData().get(1).getLabel_name());

        // A row's follow button follows its page; a row opens its location page.
        row(activity.mRecycler, 0).findViewById(R.id.local_page_follow).performClick();
        // The row is looked up again on each poll before its button text is read.
        waitFor(() -> "已关注".equals(((TextView) row(activity.mRecycler, 0).findViewById(R.id.local_page_follow)).getText().toString()));
        // Its chat button applies to join the page's group.
        row(activity.mRecycler, 0).findViewById(R.id.local_page_chat).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("申请成功"));
        row(activity.mRecycler, 1).performClick();
        Intent page = Waits.nextStarted();
        assertEquals(LocationPageActivity.class.getName(), page.getComponent().getClassName());
        // The second row passes page id 4 as the id extra.
        assertEquals(4, page.getIntExtra("id", 0));
    }
}
