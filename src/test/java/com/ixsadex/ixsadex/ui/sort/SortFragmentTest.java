/*
 * Opens the main screen, switches to the sort tab and walks its two ViewPager pages: goods
 * categories shown as a left and a right list, then brands. The page fragments are read from the
 * pager adapter's fragments list, so index 0 must be the goods page and index 1 the brand page.
 * Loading is asynchronous, and the waits guard both data and view holders.
 */
package com.ixsadex.ixsadex.ui.sort;

import static com.ixsadex.ixsadex.Waits.nextStarted;
import static com.ixsadex.ixsadex.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsadex.baselib.base.BaseFragmentAdpater;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.sort.BranSortEntity;
import com.ixsadex.ixsadex.entity.sort.GoodSortEntity;
import com.ixsadex.ixsadex.ui.MainActivity;
import com.ixsadex.ixsadex.ui.MainActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Sort tab, goods categories, brands, as the main screen's sort tab shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class SortFragmentTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Maps an adapter's data to category names in order, so a whole list is compared in one
     * assertion.
     */
    static List<String> names(BaseQuickAdapter<GoodSortEntity, ?> adapter) {
        return adapter.getData().stream().map(GoodSortEntity::getName).collect(Collectors.toList());
    }

    @Test
    public void sortTabListsCategoriesByLevelAndBrandsByLetter() throws Exception {
        MainActivity main = MainActivityTest.openMain();
        main.findViewById(R.id.main_tab_sort).performClick();
        // The sort fragment is read from MainActivity's fragments array at TAB_SORT after the tab
        // click.
        SortFragment sort = (SortFragment) main.fragments[MainActivity.TAB_SORT];
        ViewPager pager = sort.mViewpager;
        List<Fragment> pages = ((BaseFragmentAdpater) pager.getAdapter()).fragments;
        GoodsSortFragment goods = (GoodsSortFragment) pages.get(0);
        // The page's views and its list fields exist only once its view is created, so they are
        // read after this wait.
        waitUntil(() -> goods.getView() != null);
        RecyclerView left = goods.mLeftRecycler;
        RecyclerView right = goods.mRightRecycler;
        // The adapters' holder types are not needed, so the casts use a wildcard and suppress the
        // unchecked warning.
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<GoodSortEntity, ?> leftAdapter = (BaseQuickAdapter<GoodSortEntity, ?>) left.getAdapter();
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<GoodSortEntity, ?> rightAdapter = (BaseQuickAdapter<GoodSortEntity, ?>) right.getAdapter();

        // Top-level categories on the left, the first one's levels 2 and 3 on the right.
        waitUntil(() -> leftAdapter.getData().size() == 3);
        assertEquals(Arrays.asList("服饰", "食品生鲜", "户外运动"), names(leftAdapter));
        // The right list holds the first category's level-2 name followed by its level-3 names.
        assertEquals(Arrays.asList("女装", "连衣裙", "衬衫"), names(rightAdapter));

        // Rows get view holders only after layout, so the test waits for position 1 before
        // clicking it.
        waitUntil(() -> left.findViewHolderForAdapterPosition(1) != null);
        left.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Asserted with no wait after the click, so the right list has to change from data already
        // held.
        assertEquals(Arrays.asList("咖啡茶饮", "咖啡", "鲜花绿植", "鲜花"), names(rightAdapter));
        waitUntil(() -> right.findViewHolderForAdapterPosition(1) != null);
        assertEquals("咖啡", ((TextView) right.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.item_good_sort_right_content_name)).getText().toString());

        // A category opens its goods search.
        right.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping a category starts the goods search result screen, compared by class name.
        assertEquals("com.ixsadex.ixsadex.ui.search.SearchGoodsResultActivity", nextStarted().getComponent().getClassName());

        // The brand page, A-Z.
        pager.setCurrentItem(1);
        // The brand page is taken from the same fragments list after the pager moves to index 1.
        BrandSortFragment brands = (BrandSortFragment) pages.get(1);
        waitUntil(() -> brands.getView() != null);
        RecyclerView brandList = brands.mRv;
        // Waits until three brands are bound.
        waitUntil(() -> brandList.getAdapter().getItemCount() == 3);
        @SuppressWarnings("unchecked")
        List<BranSortEntity> brandData = ((BaseQuickAdapter<BranSortEntity, ?>) brandList.getAdapter()).getData();
        // The expected order is the adapter's letter order, not the order of the names' first
        // characters as written.
        assertEquals(Arrays.asList("北岸户外", "Bloom花艺", "山野咖啡"),
                brandData.stream().map(BranSortEntity::getBrand_name).collect(Collectors.toList()));
        // The sort tab fragment stays visible while its pages change.
        assertTrue(sort.isVisible());
    }
}
