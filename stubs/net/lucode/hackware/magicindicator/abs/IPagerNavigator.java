/** Replacement for MagicIndicator 1.x (not served by the registry): only the members this app calls. */
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator hosts: it receives the pager's scroll events and draws the tabs or dots.
 */
public interface IPagerNavigator {

    /**
     * Called once the navigator has been added to its MagicIndicator; builds its views.
     */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /**
     * Rebuilds the navigator from its data, keeping the selected page.
     */
    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
