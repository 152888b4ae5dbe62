package com.ixsadex.ixsadex.widget.ugc.videoedit;

/**
 * Listeners of the video cut view.
 */
public interface IUGCVideoEditListenter {

    /**
     * The cut range's handles: a tap, a press, and the range chosen when a handle is let go
     * (touchType: 1 the start handle, 2 the end handle).
     */
    interface OnCutChangeListener {
        void onCutClick();

        void onCutChangeKeyDown();

        void onCutChangeKeyUp(long startTime, long endTime, int touchType);
    }
}
