package com.ixsadex.ixsadex.ui.shop.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.ixsadex.ixsadex.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The two layout-only decoration screens (their routes are not in the checked-in table, so
 * they are opened by class): each shows its layout without the shared title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class DecorationScreensTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void showTheirLayoutsWithoutTitleBar() {
        DecorationShopActivity shop = Robolectric.buildActivity(DecorationShopActivity.class).setup().get();
        assertNotNull(shop.contentView.getParent());
        assertEquals(View.GONE, shop.mTitleBar.getVisibility());

        DecorationCardActivity card = Robolectric.buildActivity(DecorationCardActivity.class).setup().get();
        assertNotNull(card.contentView.getParent());
        assertEquals(View.GONE, card.mTitleBar.getBottomLine().getVisibility());
    }
}
