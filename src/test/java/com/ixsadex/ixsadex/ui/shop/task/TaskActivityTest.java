/*
 * Exercises the daily tasks screen as user 1. The open helper builds the activity with the "auto"
 * extra and waits until both the task list and the sign-in count header are filled. The tests then
 * act on the header and on task rows. Sign-in is checked to happen once a day across a reopen, to
 * recover after the backend is stopped, and to run by itself when auto is set. One test replaces a
 * task through its refresh dialog and follows the task "go" buttons to the activities they start.
 */
package com.ixsadex.ixsadex.ui.shop.task;

import static com.ixsadex.ixsadex.ShopUserTesting.login;
import static com.ixsadex.ixsadex.ShopUserTesting.row;
import static com.ixsadex.ixsadex.Waits.nextStarted;
import static com.ixsadex.ixsadex.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import android.app.AlertDialog;

import com.ixsadex.baselib.network.manager.OKHttpManager;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.shop.TaskEntity;
import com.ixsadex.ixsadex.ui.search.SearchGoodsResultActivity;
import com.ixsadex.ixsadex.ui.user.follow.SuggestedFollowsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The daily tasks screen, opened by its route's class with its extra: the seven-day sign-in,
 * refreshing a task, and a task's 'go'.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void setUp() throws Exception {
        login(1);
    }

    /**
     * A true auto extra makes the screen click sign-in by itself once the header is laid out,
     * which is what autoSignsInWhenOpenedWithAuto relies on.
     */
    private TaskActivity open(boolean auto) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class).putExtra("auto", auto);
        ActivityController<TaskActivity> controller = Robolectric.buildActivity(TaskActivity.class, intent).setup();
        TaskActivity activity = controller.get();
        // Waiting on both conditions means no test starts before the list data and the header
        // count text are both present.
        waitUntil(() -> adapter(activity).getData().size() > 0 && text(activity, R.id.task_signindays).length() > 0);
        return activity;
    }

    private static String text(TaskActivity activity, int id) {
        // The header views live inside a list row, so they are found from the recycler's root
        // view. Before the header is bound the lookup gives null, which becomes "", so the wait in
        // open keeps polling.
        TextView view = activity.mRecycler.getRootView().findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private static com.ixsadex.ixsadex.adapter.shop.TaskAdapter adapter(TaskActivity activity) {
        return (com.ixsadex.ixsadex.adapter.shop.TaskAdapter) activity.mRecycler.getAdapter();
    }

    /**
     * This is a linear search by task id over the adapter data that returns -1 when the id is
     * absent. The refresh test asserts the index is non-negative before using it.
     */
    private static int indexOf(TaskActivity activity, int taskId) {
        for (int i = 0; i < adapter(activity).getData().size(); i++) {
            if (adapter(activity).getData().get(i).getId() == taskId) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void signsInOnceADay() throws Exception {
        TaskActivity activity = open(false);
        assertEquals("已累计签到2天", text(activity, R.id.task_signindays));
        TextView sign = activity.mRecycler.getRootView().findViewById(R.id.task_signin);
        assertTrue(sign.isEnabled());

        sign.performClick();
        // These assertions follow the click with no wait, so the count, label and disabled state
        // change as part of the click itself.
        assertEquals("已累计签到3天", text(activity, R.id.task_signindays));
        assertEquals("已签到", sign.getText().toString());
        assertFalse(sign.isEnabled());
        // The wait and the short sleep give the sign-in request time to reach the backend before
        // the screen is opened again, so the reopened screen reads the stored sign-in.
        waitUntil(() -> true);
        Thread.sleep(300);

        // Reopened, the backend holds today's sign-in: the count stays at 3 and the button is off,
        // so it can't be signed twice.
        TaskActivity again = open(false);
        waitUntil(() -> "已签到".equals(text(again, R.id.task_signin)));
        assertEquals("已累计签到3天", text(again, R.id.task_signindays));
        assertFalse(again.mRecycler.getRootView().findViewById(R.id.task_signin).isEnabled());
    }

    @Test
    public void aFailedSignInCanBeTriedAgain() throws Exception {
        TaskActivity activity = open(false);
        TextView sign = activity.mRecycler.getRootView().findViewById(R.id.task_signin);
        // The backend goes away: nothing listens on its address any more.
        app.backend.stop();
        // Pointing the API host at the stopped backend's address makes the click's request fail.
        System.setProperty(OKHttpManager.API_HOST_PROPERTY, app.backend.url());

        sign.performClick();
        // The failed request shows its error.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // After the failure the count stays at 2, the label is back to "签到" and the button is
        // enabled, so the user can tap again.
        assertEquals("已累计签到2天", text(activity, R.id.task_signindays));
        assertEquals("签到", sign.getText().toString());
        assertTrue(sign.isEnabled());
    }

    @Test
    public void autoSignsInWhenOpenedWithAuto() throws Exception {
        TaskActivity activity = open(true);
        // The click is posted to the header, which runs once the list has laid it out.
        waitUntil(() -> row(activity.mRecycler, 0) != null && "已签到".equals(text(activity, R.id.task_signin)));
        assertEquals("已累计签到3天", text(activity, R.id.task_signindays));
    }

    @Test
    public void refreshesATaskAndGoOpensWhatItNames() throws Exception {
        TaskActivity activity = open(false);
        // Task 2 is found by its id, so the test does not depend on a fixed row.
        int like = indexOf(activity, 2);
        assertTrue(like >= 0);
        // The header is row 0, so task i is row i + 1.
        row(activity.mRecycler, like + 1).findViewById(R.id.item_task_refresh).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog sends the refresh. Each poll idles the main looper for 200 ms so
        // the posted update can run, and the wait ends once this position holds a task other than
        // id 2.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return adapter(activity).getData().get(like).getId() != 2;
        });
        TaskEntity replaced = adapter(activity).getData().get(like);
        // The backend swaps task 2 for task 5, whose content text is checked on the same row.
        assertEquals(5, replaced.getId());
        assertEquals("逛逛咖啡分类", ((TextView) row(activity.mRecycler, like + 1).findViewById(R.id.item_task_content)).getText().toString());

        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).clearNextStartedActivities();
        // Task 5's "go" starts the goods search with category "211" and search text "咖啡" as
        // extras.
        row(activity.mRecycler, like + 1).findViewById(R.id.item_task_complete).performClick();
        Intent goods = nextStarted();
        assertEquals(SearchGoodsResultActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("211", goods.getStringExtra("Category_id"));
        assertEquals("咖啡", goods.getStringExtra("SearchContent"));

        int follow = indexOf(activity, 4);
        // Task 4's "go" starts the suggested-follows screen. This is the second nextStarted call,
        // made after the goods intent was read.
        row(activity.mRecycler, follow + 1).findViewById(R.id.item_task_complete).performClick();
        Intent suggested = nextStarted();
        assertEquals(SuggestedFollowsActivity.class.getName(), suggested.getComponent().getClassName());
    }
}
