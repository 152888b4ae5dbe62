/*
 * Logs in as user 1, opens the shop home screen and taps its task entry, then checks the task
 * sheet's list and the refresh of one task. The sheet is found by its fragment tag "task", and its
 * list and adapter are taken from the sheet's dialog. Loading and refreshing finish
 * asynchronously, so every check on the data is behind a polling wait.
 */
package com.ixsadex.ixsadex.ui.shop.task;

import static com.ixsadex.ixsadex.ShopUserTesting.login;
import static com.ixsadex.ixsadex.ShopUserTesting.row;
import static com.ixsadex.ixsadex.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.shop.TaskAdapter;
import com.ixsadex.ixsadex.ui.shop.ShopHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The task sheet, opened from the shop home's task entry: today's tasks, and a task refreshed
 * into another one.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskSheetFragmentTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void listsTodaysTasksAndRefreshesOne() throws Exception {
        login(1);
        ShopHomeActivity activity = Robolectric.buildActivity(ShopHomeActivity.class).setup().get();
        activity.findViewById(R.id.shop_home_menu_task).performClick();
        // Idling runs the work the click posted to the main looper, so the sheet is attached
        // before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        TaskSheetFragment sheet = (TaskSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("task");
        RecyclerView list = sheet.getDialog().findViewById(R.id.task_recycler);
        TaskAdapter adapter = (TaskAdapter) list.getAdapter();
        // Tasks arrive asynchronously; the wait holds until all eight are in the adapter before
        // any row is read.
        waitUntil(() -> adapter.getData().size() == 8);
        assertEquals("每日签到", adapter.getData().get(0).getDesc());
        // Row 1 is checked through its bound TextView, so the displayed text, not only the adapter
        // data, is verified.
        assertEquals("给一篇笔记点赞", ((TextView) row(list, 1).findViewById(R.id.item_task_content)).getText().toString());

        // Tapping refresh on row 1 raises a dialog, and its positive button confirms the refresh.
        row(list, 1).findViewById(R.id.item_task_refresh).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Each poll advances the main looper by 200 ms so the refresh's posted callbacks can run.
        // It stops once row 1 no longer holds the task with id 2, meaning the task was replaced.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return adapter.getData().get(1).getId() != 2;
        });
        assertEquals("逛逛咖啡分类", ((TextView) row(list, 1).findViewById(R.id.item_task_content)).getText().toString());
        // Confirming the refresh must leave the sheet open.
        assertTrue(sheet.getDialog().isShowing());
    }
}
