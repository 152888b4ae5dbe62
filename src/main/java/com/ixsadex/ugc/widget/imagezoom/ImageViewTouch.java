package com.ixsadex.ugc.widget.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The zoomable photo: pinch to zoom, drag to pan a zoomed image, double tap to zoom in or back;
 * a single tap goes to the single-tap listener with its view position.
 */
public class ImageViewTouch extends ImageViewTouchBase {

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnImageViewTouchSingleTapListener singleTapListener;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleTapListener != null) {
                    singleTapListener.onSingleTapConfirmed(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(getScale() > 1f ? 1f : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > 1f) {
                    panBy(-distanceX, -distanceY);
                }
                return true;
            }
        });
    }

    public void setSingleTapListener(OnImageViewTouchSingleTapListener listener) {
        singleTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        if (getScale() > 1f || event.getPointerCount() > 1) {
            // While zoomed the image keeps the gesture, so a drag pans instead of paging.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    /**
     * A single tap on the photo, in view pixels.
     */
    public interface OnImageViewTouchSingleTapListener {
        void onSingleTapConfirmed(float x, float y);
    }
}
