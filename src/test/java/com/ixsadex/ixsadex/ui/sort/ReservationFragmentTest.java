/*
 * Hosts ReservationFragment in the bare Host activity with user 1 stored, and checks its two
 * lists: booking kinds on the left, their services on the right. Each kind keeps its loaded
 * services (getMdata), and the tests check by identity that selecting a kind again shows that same
 * list. A tapped service opens X5WebViewActivity. The static layout and idle helpers give a
 * RecyclerView a real size and run the main looper, so view holders exist for
 * findViewHolderForAdapterPosition.
 */
package com.ixsadex.ixsadex.ui.sort;

import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.webview.X5WebViewActivity;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.entity.sort.ReservationEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Booking services by kind (hotel, flight, travel). No screen hosts it (it is reached by its
 * route), so the test hosts the fragment in a plain activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationFragmentTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void login() {
        // Stores user id 1 straight in preferences before each test, without going through a login
        // screen.
        IxsaDexSPUtil.setUserId(1);
    }

    @Test
    public void listsServicesByKindKeepsThemAndOpensOne() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ReservationFragment reservation = new ReservationFragment();
        // commitNow attaches the fragment synchronously, so its lists and adapters exist before
        // the wait starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, reservation).commitNow();
        // Polls until the first kind's two services are in the right adapter.
        waitFor(() -> reservation.rightAdapter.getData().size() == 2);
        assertEquals("西湖边民宿", reservation.rightAdapter.getData().get(0).getName());

        // Travel: two more services.
        layout(reservation.mLeftRecycler);
        // Clicks the inner root layout of the left row at position 2, after layout has created its
        // view holder.
        reservation.mLeftRecycler.findViewHolderForAdapterPosition(2).itemView.findViewById(com.ixsadex.ixsadex.R.id.item_good_sort_left_rootlayout).performClick();
        waitFor(() -> reservation.rightAdapter.getData().size() == 2
                && "周边游".equals(reservation.rightAdapter.getData().get(0).getName()));
        // The tapped kind is marked selected in the left adapter's own data.
        assertTrue(reservation.leftAdapter.getData().get(2).isSelect());

        // Back to hotels: the kept list is shown again without asking.
        List<ReservationEntity> hotels = reservation.leftAdapter.getData().get(0).getMdata();
        reservation.mLeftRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(com.ixsadex.ixsadex.R.id.item_good_sort_left_rootlayout).performClick();
        idle();
        // assertSame checks identity: the right adapter must hold the very list kept on the hotel
        // kind, not a reloaded or copied one.
        assertSame(hotels, reservation.rightAdapter.getData());

        layout(reservation.mRightRecycler);
        // Tapping the second service must start the web screen with that service's page as the
        // intent data.
        reservation.mRightRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getData().toString().endsWith("/static/r2.html"));
    }

    @Test
    public void tappingTheSelectedKindAgainKeepsItsList() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ReservationFragment reservation = new ReservationFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, reservation).commitNow();
        // Waits for the first kind's kept list itself, since that object is what the identity
        // check compares.
        waitFor(() -> reservation.leftAdapter.getData().get(0).getMdata() != null);
        List<ReservationEntity> hotels = reservation.leftAdapter.getData().get(0).getMdata();
        layout(reservation.mLeftRecycler);
        reservation.mLeftRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(com.ixsadex.ixsadex.R.id.item_good_sort_left_rootlayout).performClick();
        idle();
        // The sleep between two idles leaves time for any request the re-tap might start to finish
        // and post its result, so a reload would show in the checks below.
        Thread.sleep(200);
        idle();
        assertSame(hotels, reservation.rightAdapter.getData());
        assertTrue(reservation.leftAdapter.getData().get(0).isSelect());
        assertEquals(2, reservation.rightAdapter.getData().size());
    }

    /**
     * A plain app screen to hold the fragment.
     */
    public static class Host extends BaseActivity {
        /**
         * Uses a base-library list layout as content; the fragment is added into
         * android.R.id.content on top of it.
         */
        @Override
        public int setContentLayout(Bundle savedInstanceState) {
            return com.ixsadex.baselib.R.layout.activity_base_list;
        }

        /**
         * Left empty: the fragment brings its own views and loading.
         */
        @Override
        public void onInitView(Bundle savedInstanceState) {
        }

        @Override
        public void onInitData() {
        }
    }

    /**
     * Measures the list exactly at 1080x1920 and lays it out, then idles, so its rows are bound
     * and view holders can be found by position.
     */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        idle();
    }

    /**
     * Runs every task already due on the main looper, without moving the clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

}
