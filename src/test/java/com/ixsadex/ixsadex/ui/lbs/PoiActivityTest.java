/*
 * Drives PoiActivity under Robolectric with a granted or withheld fine-location permission, builds
 * it through its whole lifecycle with setup(), and polls with waitFor until the adapter holds
 * places before acting on it. The layout and idle helpers force a RecyclerView measure and layout
 * pass and drain the main looper, because Robolectric lays out nothing and runs no posted work on
 * its own. Without that pass no rows or view holders exist to click. The pick is read back through
 * the ShadowActivity's result code and result intent.
 */
package com.ixsadex.ixsadex.ui.lbs;

import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.AppRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Picking a place for a note. PostPreviewActivity opens PoiActivity for a result; here it is
 * opened directly, as that screen is not written yet.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiActivityTest {

    /**
     * JUnit applies a fresh AppRule around every test method.
     */
    @Rule
    public AppRule app = new AppRule();

    @Before
    public void login() {
        // Stores user id 1 before each test, so the screen runs as a logged-in user.
        IxsaDexSPUtil.setUserId(1);
    }

    @Test
    public void listsNearbyPlacesSearchesAndReturnsThePickedOne() throws Exception {
        // Granting before the build means no permission request is made; the denial test below
        // builds without this grant and answers the request itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PoiActivity poi = Robolectric.buildActivity(PoiActivity.class).setup().get();
        // Two or more rows is the sign that the first nearby page has arrived.
        waitFor(() -> poi.adapter.getData().size() >= 2);
        waitFor(() -> poi.addressView.getText().toString().contains("北京"));
        // The load-more row asks for the second of three pages; a keyword typed after it lists
        // its own first page.
        layout(poi.recyclerView);
        // The layout pass binds the load-more row. An exact count of 20 is awaited, so a further
        // page arriving too early would keep the wait from ending.
        waitFor(() -> poi.adapter.getData().size() == 20);

        poi.mInput.setText("王府井");
        // Setting the text alone starts the search. Requiring every row to contain the keyword in
        // its name or address rules out a list still mixing nearby places with results.
        waitFor(() -> poi.adapter.getData().size() >= 2 && allNamed(poi, "王府井"));

        RecyclerView list = poi.recyclerView;
        // Laid out again so the new rows are bound; otherwise findViewHolderForAdapterPosition has
        // no holder to return.
        layout(list);
        // Position 0 is the header; the first place follows it.
        PoiInfo first = poi.adapter.getData().get(0);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The finish and the result set by the click are checked only after the main looper has
        // run.
        idle();
        ShadowActivity shadow = shadowOf(poi);
        assertTrue(poi.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        PoiInfo picked = shadow.getResultIntent().getParcelableExtra(PoiActivity.POI);
        // The two places are compared by name.
        assertEquals(first.getName(), picked.getName());
    }

    @Test
    public void aKeywordThatMatchesNoPlaceEmptiesTheList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PoiActivity poi = Robolectric.buildActivity(PoiActivity.class).setup().get();
        waitFor(() -> poi.adapter.getData().size() >= 2);

        poi.mInput.setText("没有这个地方");
        // Here a single drain of the looper is used instead of polling, and the list must then be
        // empty, not still showing the nearby places.
        idle();
        assertEquals(0, poi.adapter.getData().size());
    }

    @Test
    public void hidingThePlaceReturnsTheHideChoice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PoiActivity poi = Robolectric.buildActivity(PoiActivity.class).setup().get();
        waitFor(() -> poi.adapter.getData().size() >= 2);
        poi.noLocationView.performClick();
        idle();
        PoiInfo picked = shadowOf(poi).getResultIntent().getParcelableExtra(PoiActivity.POI);
        // Hiding comes back as a PoiInfo carrying the fixed hide label as its name, not as a
        // missing extra.
        assertEquals("不显示位置", picked.getName());
    }

    @Test
    public void deniedLocationShowsATipAndNoPlaces() throws Exception {
        // No grant was given, so creating the activity records a fine-location request on the
        // shadow.
        PoiActivity poi = Robolectric.buildActivity(PoiActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(poi).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // The recorded request code is passed back so the denial reaches the activity's own
        // handler.
        poi.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("拒绝"));
        assertEquals(0, poi.adapter.getData().size());
        // After a denial the list stays visible, only empty.
        assertEquals(View.VISIBLE, poi.recyclerView.getVisibility());
    }

    /**
     * True when every loaded place has the word in its name and address joined together. An empty
     * list also gives true, which is why the caller pairs this with a size check.
     */
    static boolean allNamed(PoiActivity poi, String word) {
        for (PoiInfo info : poi.adapter.getData()) {
            if (!(info.getName() + info.getAddress()).contains(word)) {
                return false;
            }
        }
        return true;
    }

    static void layout(RecyclerView list) {
        // Measures at an exact 1080 by 1920 and lays out at that size, so the RecyclerView creates
        // and binds the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Drains the looper so work posted while binding, such as a load-more request, runs before
        // the caller checks.
        idle();
    }

    static void idle() {
        // Runs the tasks queued on the paused main looper up to the current clock; delayed tasks
        // still wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
