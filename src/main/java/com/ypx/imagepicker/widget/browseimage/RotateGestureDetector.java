package com.ypx.imagepicker.widget.browseimage;

import android.view.MotionEvent;

/**
 * Reports the change in angle of the line through the first two pointers between successive moves.
 */
public class RotateGestureDetector {

    public OnRotateListener listener;
    public float previousSlope, currentSlope, firstX, firstY, secondX, secondY;

    public static final int MAX_ROTATION_DEGREES = 120;

    public RotateGestureDetector(OnRotateListener listener) {
        this.listener = listener;
    }

    // Slope of the line through the first two pointers; also stores their coordinates.
    private float computeSlope(MotionEvent event) {
        firstX = event.getX(0);
        firstY = event.getY(0);

        secondX = event.getX(1);
        secondY = event.getY(1);

        // Equal x values divide by zero. atan of the resulting infinity gives ±90°, and 0/0 (both
        // pointers on one spot) gives NaN, which fails the limit check, so nothing is reported.
        return (secondY - firstY) / (secondX - firstX);
    }

    // Slope of the line through the pointers at the two given indexes.
    private float slopeBetween(MotionEvent event, int first, int second) {
        return (event.getY(second) - event.getY(first)) / (event.getX(second) - event.getX(first));
    }

    public void onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Resets the baseline whenever the pointer set changes, so adding or lifting a
                // finger does not register as a rotation.
                if (motionEvent.getPointerCount() == 2) {
                    previousSlope = computeSlope(motionEvent);
                } else if (motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                        && motionEvent.getActionIndex() < 2) {
                    // The pointers left at the first two indexes after the lift are the others of the first three
                    previousSlope = slopeBetween(motionEvent, motionEvent.getActionIndex() == 0 ? 1 : 0, 2);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (motionEvent.getPointerCount() > 1) {
                    currentSlope = computeSlope(motionEvent);
                    double angle1 = Math.atan(previousSlope);
                    double angle2 = Math.atan(currentSlope);
                    // atan stays within ±90°, so crossing vertical flips the sign. For example,
                    // 85° to -85° gives -170, which is over 120 and is dropped.
                    double angleDiffInDegrees = Math.toDegrees(angle2) - Math.toDegrees(angle1);
                    if (Math.abs(angleDiffInDegrees) <= MAX_ROTATION_DEGREES) {
                        // Rotation is reported around the midpoint of the two pointers
                        listener.onRotate((float) angleDiffInDegrees, (secondX + firstX) / 2, (secondY + firstY) / 2);
                    }
                    // The baseline moves even when the change is dropped, so the next move is
                    // measured from here.
                    previousSlope = currentSlope;
                }
                break;

        }
    }
}
