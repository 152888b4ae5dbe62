/** Replacement for MagicIndicator 1.x (not served by the registry): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One title of a CommonNavigator. While the pager sits between pages index and index + 1,
 * CommonNavigator calls onLeave on the title at index and onEnter on the one after it, both with
 * the pager's offset; every other title gets onLeave with 1 (fully left).
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * leavePercent runs from 0 (this page fully shown) to 1 (fully gone).
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * enterPercent runs from 0 (not shown) to 1 (this page fully shown).
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
