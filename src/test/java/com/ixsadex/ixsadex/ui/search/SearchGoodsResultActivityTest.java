/*
 * Robolectric tests for the category goods screen. Each test opens it with a category id and a
 * search text as extras, as a logged-in user, and waits on its adapter until the asynchronous load
 * has been bound. The first test checks the header, the listed goods and the jump to the search
 * screen. The second checks that an id with no goods gets the empty page.
 */
package com.ixsadex.ixsadex.ui.search;

import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.Waits;
import com.ixsadex.ixsadex.entity.search.SearchGoodsResultEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The goods of a category, as the category screen opens it (Category_id, SearchContent);
 * opened with those extras.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchGoodsResultActivityTest {

    /**
     * JUnit builds a new test instance for each method, so every test gets its own rule.
     */
    @Rule
    public AppRule app = new AppRule();

    @Before
    public void login() {
        IxsaDexSPUtil.setUserId(1);
    }

    @Test
    public void listsTheGoodsOfACategoryAndOpensSearch() throws Exception {
        // Both extras are strings, the id included; the text is what the header must show.
        Intent intent = new Intent().putExtra("Category_id", "21").putExtra("SearchContent", "咖啡茶饮");
        SearchGoodsResultActivity result = Robolectric.buildActivity(SearchGoodsResultActivity.class, intent).setup().get();
        assertEquals("咖啡茶饮", result.mResultSearch.getText().toString());
        // The list fills asynchronously, so the test polls until at least two goods are bound
        // before it checks every title.
        waitFor(() -> result.adapter.getData().size() >= 2);
        for (SearchGoodsResultEntity goods : result.adapter.getData()) {
            assertTrue(goods.getGoods_title(), goods.getGoods_title().contains("咖啡"));
        }

        result.mResultSearch.performClick();
        // Clicking the header starts the search screen; the intent of that start is read here
        // instead of a live activity.
        Intent next = Waits.nextStarted();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCategoryWithoutGoodsShowsTheEmptyPage() throws Exception {
        Intent intent = new Intent().putExtra("Category_id", "112999").putExtra("SearchContent", "无");
        SearchGoodsResultActivity result = Robolectric.buildActivity(SearchGoodsResultActivity.class, intent).setup().get();
        // The empty view appears only once the empty answer has been bound, so waiting for it also
        // makes sure the load finished before the size is checked.
        waitFor(() -> result.findViewById(com.ixsadex.baselib.R.id.base_status_empty_text) != null);
        assertEquals(0, result.adapter.getData().size());
    }
}
