package com.ixsadex.ixsadex.ui.shop.decoration;

import static com.ixsadex.ixsadex.ShopUserTesting.login;
import static com.ixsadex.ixsadex.ShopUserTesting.row;
import static com.ixsadex.ixsadex.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.shop.ComponentsAdapter;
import com.ixsadex.ixsadex.entity.shop.decoraion.ComponentsEntity;
import com.ixsadex.ixsadex.ui.shop.ShopHomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Decorating the shop from the shop home's exterior entry. User 2 (level 1, nothing worn yet)
 * owns the forest suit but not the seaside one.
 */
@RunWith(RobolectricTestRunner.class)
public class DecorationShopFragmentTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void setUp() throws Exception {
        login(2);
    }

    private static DecorationShopFragment openDecoration(ShopHomeActivity activity) throws Exception {
        activity.findViewById(R.id.shop_home_menu_exterior).performClick();
        DecorationShopFragment decoration = activity.decorationFragment;
        // A suit picked reaches its parts only on the tabs that have loaded: wait for all five.
        waitUntil(() -> {
            for (int i = 0; i < 5; i++) {
                ComponentsAdapter adapter = tab(decoration, i).adapter;
                if (adapter == null || adapter.getData().size() != 2) {
                    return false;
                }
            }
            return true;
        });
        return decoration;
    }

    private static ComponentsFragment tab(DecorationShopFragment decoration, int index) {
        return (ComponentsFragment) decoration.fragments.get(index);
    }

    private static ComponentsAdapter suits(DecorationShopFragment decoration) {
        ComponentsFragment suits = tab(decoration, 0);
        return suits.adapter;
    }

    private static void tapSuit(DecorationShopFragment decoration, String name) {
        RecyclerView list = tab(decoration, 0).recyclerView;
        for (int i = 0; i < suits(decoration).getData().size(); i++) {
            if (name.equals(suits(decoration).getData().get(i).getName())) {
                row(list, i).findViewById(R.id.components_content).performClick();
                return;
            }
        }
        throw new AssertionError("no suit " + name);
    }

    @Test
    public void savesOwnedPartsAndRefusesOnesNotOwned() throws Exception {
        ShopHomeActivity activity = Robolectric.buildActivity(ShopHomeActivity.class).setup().get();
        DecorationShopFragment decoration = openDecoration(activity);
        for (ComponentsEntity suit : suits(decoration).getData()) {
            assertFalse(suit.isUsed());
        }

        // The seaside suit needs level 3: saving is refused and nothing is stored.
        tapSuit(decoration, "海边咖啡馆");
        assertTrue(decoration.selections.get(1).getName().equals("海边咖啡馆"));
        activity.findViewById(R.id.decorationshop_save).performClick();
        assertEquals("海边咖啡馆暂未获得", ShadowToast.getTextOfLatestToast());

        // The forest suit is owned: it is saved, with its parts picked on the other tabs.
        tapSuit(decoration, "森林小屋");
        waitUntil(() -> tab(decoration, 1).getSelect() != null);
        assertEquals("木屋顶", tab(decoration, 1).getSelect().getName());
        activity.findViewById(R.id.decorationshop_save).performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // Closed and opened again, the panel shows what the backend now holds as worn.
        activity.findViewById(R.id.decorationshop_close).performClick();
        DecorationShopFragment again = openDecoration(activity);
        waitUntil(() -> tab(again, 0).getSelect() != null && tab(again, 4).getSelect() != null);
        assertEquals("森林小屋", tab(again, 0).getSelect().getName());
        assertEquals("原木墙", tab(again, 4).getSelect().getName());
    }
}
