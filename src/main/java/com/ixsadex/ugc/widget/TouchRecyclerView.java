package com.ixsadex.ugc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.ugc.widget.sticker.StickerView;

/**
 * The photo pager of the image editor: it does not take a gesture from its pages when it is a
 * pinch or when it starts on a sticker, so those reach the photo and sticker views.
 */
public class TouchRecyclerView extends RecyclerView {

    public TouchRecyclerView(Context context) {
        super(context);
    }

    public TouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getPointerCount() > 1) {
            return false;
        }
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View child = findChildViewUnder(e.getX(), e.getY());
            if (child != null && stickerAt(child, e.getX() - child.getLeft(), e.getY() - child.getTop())) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    private static boolean stickerAt(View view, float x, float y) {
        if (view instanceof StickerView) {
            return ((StickerView) view).hasStickerAt(x, y);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (stickerAt(child, x - child.getLeft(), y - child.getTop())) {
                    return true;
                }
            }
        }
        return false;
    }
}
