/** Replacement for MagicIndicator 1.x (not served by the registry): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Bounds of one title and of its content, in pixels.
 */
public class PositionData {

    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int width() {
        return right - left;
    }

    public int height() {
        return bottom - top;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }

    public int contentCenter() {
        return contentLeft + (contentRight - contentLeft) / 2;
    }
}
