/*
 * Opens CitySelectActivity and SelectRegionActivity from intents carrying the home screen's "from"
 * value, then checks both the next activity started and what is posted on EventBus. The test
 * registers itself as a subscriber in setUp and unregisters in tearDown, so picked collects every
 * EventBusMsg posted during one test. An empty list before the final pick shows that nothing is
 * posted until a region with nothing under it is chosen. Rows are clicked through view holders,
 * which layout makes available by measuring the recycler at a fixed size.
 */
package com.ixsadex.ixsadex.ui.lbs;

import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.Waits;
import com.ixsadex.ixsadex.entity.lbs.CitySelectEntity;
import com.ixsadex.ixsadex.entity.setting.RegionEntity;
import com.ixsadex.ixsadex.ui.lbs.cityselect.CitySelectActivity;
import com.ixsadex.ixsadex.ui.lbs.cityselect.DomesticCitySelectFragment;
import com.ixsadex.ixsadex.ui.setting.SelectRegionActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The city picker as the home screen opens it ("from" = SELECT_REGION_FROM_HOME): a city
 * with regions under it goes on to SelectRegionActivity, a region without is posted back and
 * closes the picker. CitySelectActivity is opened with its extras; the app's route table leads on.
 */
@RunWith(RobolectricTestRunner.class)
public class CitySelectTest {

    private static final String FROM = "SELECT_REGION_FROM_HOME";

    @Rule
    public AppRule app = new AppRule();

    public final List<EventBusMsg> picked = new ArrayList<>();

    @Subscribe
    public void onPicked(EventBusMsg msg) {
        picked.add(msg);
    }

    @Before
    public void setUp() {
        IxsaDexSPUtil.setUserId(1);
        // Registered per test, and the next test's new instance registers in turn, so each picked
        // list sees only its own test's posts.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void pickAProvinceThenOneOfItsCities() throws Exception {
        Intent intent = new Intent().putExtra("from", FROM);
        CitySelectActivity picker = Robolectric.buildActivity(CitySelectActivity.class, intent).setup().get();
        assertEquals(2, picker.fragments.size());
        // The first page, shown on opening, lists the provinces (regions under 7); the second the
        // countries abroad (under 0).
        DomesticCitySelectFragment domestic = (DomesticCitySelectFragment) picker.fragments.get(0);
        waitFor(() -> domestic.adapter.getData().size() >= 2);
        // indexOfOrNone returning -1 shows that this country is not on the domestic page.
        assertEquals(-1, indexOfOrNone(domestic.adapter.getData(), "日本"));

        int province = indexOf(domestic.adapter.getData(), "浙江省");
        // isChildren marks a row with regions under it, which is why its click starts
        // SelectRegionActivity rather than posting.
        assertTrue(domestic.adapter.getData().get(province).isChildren());
        RecyclerView list = domestic.mRecycler;
        layout(list);
        list.findViewHolderForAdapterPosition(province).itemView.performClick();
        Intent next = Waits.nextStarted();
        assertEquals(SelectRegionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(FROM, next.getStringExtra("from"));
        // Nothing is posted for a row that leads on.
        assertTrue(picked.isEmpty());

        // Built from the started intent, so the new screen receives the same "from" and the
        // province's extras.
        SelectRegionActivity regions = Robolectric.buildActivity(SelectRegionActivity.class, next).setup().get();
        waitFor(() -> regions.adapter.getData().size() >= 2);
        // -1 stays when no row matches, and the assert below catches that; on repeated names the
        // last match wins.
        int city = -1;
        for (int i = 0; i < regions.adapter.getData().size(); i++) {
            if ("杭州市".equals(regions.adapter.getData().get(i).getName())) {
                city = i;
            }
        }
        assertTrue(city >= 0);
        layout(regions.mRecycler);
        regions.mRecycler.findViewHolderForAdapterPosition(city).itemView.performClick();
        // Runs the main-thread work the click queued before the posted message and the finishing
        // are checked.
        idle();

        assertEquals(1, picked.size());
        assertEquals(FROM, picked.get(0).getMsg());
        RegionEntity region = (RegionEntity) picked.get(0).getObject();
        assertEquals("杭州市", region.getName());
        assertEquals(330100, region.getId());
        assertTrue(regions.isFinishing());
        // One pick closes both the region screen and the picker beneath it.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aRegionWithNothingUnderItShowsTheEmptyPage() throws Exception {
        Intent intent = new Intent().putExtra("id", 110100).putExtra("from", FROM).putExtra("head", false);
        SelectRegionActivity regions = Robolectric.buildActivity(SelectRegionActivity.class, intent).setup().get();
        // Waits for the empty-status view to appear rather than for data, since no rows will come.
        waitFor(() -> regions.findViewById(com.ixsadex.baselib.R.id.base_status_empty_text) != null);
        assertEquals(0, regions.adapter.getData().size());
        assertTrue(picked.isEmpty());
        // An empty list neither posts nor finishes the screen.
        assertTrue(!regions.isFinishing());
    }

    static int indexOf(List<CitySelectEntity> rows, String name) {
        int i = indexOfOrNone(rows, name);
        // Unlike indexOfOrNone, a missing name fails the test with a message naming it.
        if (i < 0) {
            throw new AssertionError(name + " not in the list");
        }
        return i;
    }

    static int indexOfOrNone(List<CitySelectEntity> rows, String name) {
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(rows.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    static void layout(RecyclerView list) {
        assertNotNull(list);
        // An exact 1080 by 4000 size lets the recycler bind rows. Without a layout pass,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        idle();
    }

    static void idle() {
        // Runs everything queued on the main looper now, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
