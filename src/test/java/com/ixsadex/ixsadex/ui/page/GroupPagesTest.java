/*
 * Opens hobby, location and brand pages by class with an id extra, waits for the page or brand
 * loaded from the backend, and checks titles, follow state and menu actions. Each follow is
 * checked twice, on the open page and on a fresh instance, so the stored state is tested and not
 * only the local flag. The location page's menu is shown in a dialog, found by walking the shown
 * dialogs before the activity window. The page-task test clears the shared TaskWrapper queue and
 * moves the looper's clock 11 simulated seconds forward.
 */
package com.ixsadex.ixsadex.ui.page;

import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.Waits;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.ui.local.LocalManageResignationActivity;
import com.ixsadex.ixsadex.ui.page.brand.BrandPageActivity;
import com.ixsadex.ixsadex.ui.page.hobby.HobbyPageActivity;
import com.ixsadex.ixsadex.ui.page.location.LocationPageActivity;
import com.ixsadex.ixsadex.ui.shop.task.base.TaskType;
import com.ixsadex.ixsadex.ui.shop.task.base.TaskWrapper;
import com.ixsadex.ixsadex.ui.shop.task.base.Tasks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Hobby, location and brand pages (routes /IXSADEX/HobbyPageActivity, LocationPageActivity,
 * BrandPageActivity, opened here with their id extra):
 * each shows the backend's page and follows it; the location page's menu leads to the
 * stationmaster screens; browsing a page completes a page task.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupPagesTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Builds through setup without waiting; callers poll for the loaded data.
     */
    private static <T extends Activity> T open(Class<T> type, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void hobbyPagesShowAndFollow() throws Exception {
        IxsaDexSPUtil.setUserId(3);
        HobbyPageActivity coffee = open(HobbyPageActivity.class, 1);
        waitFor(() -> coffee.page != null);
        assertEquals("咖啡爱好者", coffee.mTitleBar.getCenterTextView().getText().toString());
        assertEquals("聊豆子、器具和咖啡馆", coffee.mHeadSignature.getText().toString());
        assertFalse(coffee.page.isIs_follow());
        coffee.mBtnOne.performClick();
        waitFor(() -> coffee.page.isIs_follow());
        // After following, the button's text switches to the followed label.
        assertEquals("已关注", coffee.mBtnOne.getText().toString());

        HobbyPageActivity again = open(HobbyPageActivity.class, 1);
        waitFor(() -> again.page != null);
        assertTrue(again.page.isIs_follow());

        HobbyPageActivity camping = open(HobbyPageActivity.class, 2);
        waitFor(() -> camping.page != null);
        assertEquals("露营俱乐部", camping.mTitleBar.getCenterTextView().getText().toString());
    }

    @Test
    public void locationPagesShowAndLeadToTheStationmasterScreens() throws Exception {
        // User 2 is the stationmaster of Ningbo (page 4), not of Hangzhou (page 3).
        IxsaDexSPUtil.setUserId(2);
        LocationPageActivity hangzhou = open(LocationPageActivity.class, 3);
        waitFor(() -> hangzhou.page != null);
        assertEquals("杭州", hangzhou.mTitleBar.getCenterTextView().getText().toString());
        assertTrue(hangzhou.mHeadInfo.getText().toString().contains("浙江省杭州市"));
        assertFalse(hangzhou.page.isIs_manager());

        LocationPageActivity ningbo = open(LocationPageActivity.class, 4);
        waitFor(() -> ningbo.page != null);
        assertTrue(ningbo.page.isIs_manager());
        // The title bar handler is called directly with the arguments shown; the menu appears once
        // the looper is drained.
        ningbo.onTitleBarAction(null, 4, null);
        shadowOf(Looper.getMainLooper()).idle();
        TextView resign = findText(ningbo, "辞去站长");
        assertNotNull(resign);
        // The menu is a list: its row is tapped through the list, as a touch on it would be.
        android.widget.ListView menu = (android.widget.ListView) resign.getParent();
        // performItemClick needs the row's position and the id the list reports for that position.
        int row = menu.getPositionForView(resign);
        menu.performItemClick(resign, row, menu.getItemIdAtPosition(row));
        Intent started = Waits.nextStarted();
        assertEquals(LocalManageResignationActivity.class.getName(), started.getComponent().getClassName());
        // The menu passes the page id 4 on as addresId.
        assertEquals(4, started.getIntExtra("addresId", 0));

        // Follow the page, then read it back.
        assertFalse(ningbo.page.isIs_follow());
        ningbo.mBtnOne.performClick();
        waitFor(() -> ningbo.page.isIs_follow());
        LocationPageActivity again = open(LocationPageActivity.class, 4);
        waitFor(() -> again.page != null);
        assertTrue(again.page.isIs_follow());
    }

    @Test
    public void brandPagesShowTheirGoodsAndFollow() throws Exception {
        IxsaDexSPUtil.setUserId(3);
        BrandPageActivity coffee = open(BrandPageActivity.class, 101);
        waitFor(() -> coffee.brand != null);
        assertEquals("山野咖啡", coffee.mName.getText().toString());
        // Brand 101 lists two goods.
        assertEquals(2, coffee.adapter.getData().size());
        assertFalse(coffee.brand.isIs_follow());
        coffee.mFollow.performClick();
        waitFor(() -> coffee.brand.isIs_follow());
        BrandPageActivity again = open(BrandPageActivity.class, 101);
        waitFor(() -> again.brand != null);
        assertTrue(again.brand.isIs_follow());

        // User 3 already follows brand 103.
        BrandPageActivity tents = open(BrandPageActivity.class, 103);
        waitFor(() -> tents.brand != null);
        assertTrue(tents.brand.isIs_follow());
        assertEquals("已关注", tents.mFollow.getText().toString());
    }

    @Test
    public void browsingAPageForItsTimeCompletesThePageTask() throws Exception {
        IxsaDexSPUtil.setUserId(3);
        TaskWrapper.getInstance().tasks.clear();
        // A page task that needs one browsed page.
        TaskWrapper.getInstance().addTask(new Tasks(TaskType.PAGE, 1, "任务完成!"));
        HobbyPageActivity page = open(HobbyPageActivity.class, 2);
        waitFor(() -> page.browseTasksView != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // With a one-page task, browsing this single page clears it.
        waitFor(() -> !TaskWrapper.getInstance().onCheckTask(TaskType.PAGE));
        assertEquals("任务完成", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Searches every shown dialog first, then the activity's window, and returns the first
     * TextView whose whole text equals the given one, or null.
     */
    private static TextView findText(Activity activity, String text) {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            TextView view = findText(dialog.getWindow().getDecorView(), text);
            if (view != null) {
                return view;
            }
        }
        return findText(activity.getWindow().getDecorView(), text);
    }

    private static TextView findText(android.view.View view, String text) {
        // An exact match, unlike the contains checks elsewhere; depth-first, and the first match
        // wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
