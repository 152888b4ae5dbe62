package com.ixsadex.ixsadex.ui.shop.task;

import static com.ixsadex.ixsadex.ShopUserTesting.login;
import static com.ixsadex.ixsadex.ShopUserTesting.row;
import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.shop.task.ExperienceDetailsAdapter;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.shop.SignApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The experience history (opened by its route's class; the route is not in the checked-in
 * table): the records newest first, paging that ends on an empty page, and a refresh that shows a
 * record gained meanwhile, paging on past a page that is not empty.
 */
@RunWith(RobolectricTestRunner.class)
public class ExperienceDetailsActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void pagesTheRecordsAndRefreshes() throws Exception {
        login(1);
        ExperienceDetailsActivity activity = Robolectric.buildActivity(ExperienceDetailsActivity.class).setup().get();
        ExperienceDetailsAdapter adapter = (ExperienceDetailsAdapter) activity.mRecycler.getAdapter();
        waitFor(() -> adapter.getData().size() == 9);
        assertEquals("发布一篇笔记", text(activity, 0, R.id.experience_detail_name));
        assertEquals("+40", text(activity, 0, R.id.experience_detail_count));
        assertEquals("新手礼包", text(activity, 8, R.id.experience_detail_name));
        // The load-more row asks for page 2, which is empty: paging ends there.
        waitFor(() -> {
            row(activity.mRecycler, 9);
            return !adapter.isLoading();
        });
        assertEquals(9, adapter.getData().size());

        boolean[] signed = {false};
        new SignApi().setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object o) {
                signed[0] = true;
            }
        }).ToHttp();
        waitFor(() -> signed[0]);
        activity.mRefreshLayout.autoRefresh();
        // Signing in gains the sign-in reward and finishes the daily sign-in task: two records.
        waitFor(() -> adapter.getData().size() == 10);
        int reward = "连续签到第 3 天".equals(text(activity, 0, R.id.experience_detail_name)) ? 0 : 1;
        assertEquals("连续签到第 3 天", text(activity, reward, R.id.experience_detail_name));
        assertEquals("+30", text(activity, reward, R.id.experience_detail_count));
        // Page 2 holds the eleventh record; page 3, asked for after it, is empty and ends paging.
        waitFor(() -> {
            row(activity.mRecycler, adapter.getData().size());
            return adapter.getData().size() == 11 && !adapter.isLoading();
        });
        assertEquals("新手礼包", text(activity, 10, R.id.experience_detail_name));
    }

    private static String text(ExperienceDetailsActivity activity, int position, int id) {
        return ((TextView) row(activity.mRecycler, position).findViewById(id)).getText().toString();
    }
}
