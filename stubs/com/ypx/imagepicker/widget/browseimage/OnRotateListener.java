/** Replacement for YImagePicker 2.x (not served by the registry): only the members this app calls. */
package com.ypx.imagepicker.widget.browseimage;

/**
 * Receives the rotation that RotateGestureDetector measures between two moves of a two-finger
 * gesture.
 */
public interface OnRotateListener {

    /**
     * @param angleDegrees change of angle since the previous move, in degrees
     * @param pivotX       x of the midpoint between the two pointers
     * @param pivotY       y of the midpoint between the two pointers
     */
    void onRotate(float angleDegrees, float pivotX, float pivotY);
}
