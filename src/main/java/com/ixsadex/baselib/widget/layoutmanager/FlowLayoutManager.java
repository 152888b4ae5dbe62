package com.ixsadex.baselib.widget.layoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical LayoutManager that places items left to right and wraps to a new line when the next
 * item does not fit the width. All items are laid out (meant for short lists such as tags) and the
 * list scrolls vertically when they overflow. Works with wrap_content RecyclerViews.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    // Current scroll offset and the height of all lines.
    private int mScrollOffset;
    private int mTotalHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            mScrollOffset = 0;
            mTotalHeight = 0;
            return;
        }
        int maxRight = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // An item alone on its line never wraps, even when it is wider than the list.
            if (left > getPaddingLeft() && left + width > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, left, top - mScrollOffset, left + width, top + height - mScrollOffset);
            left += width;
            lineHeight = Math.max(lineHeight, height);
        }
        mTotalHeight = top + lineHeight + getPaddingBottom();
        // Keeps the offset in range after items are removed.
        int maxOffset = Math.max(0, mTotalHeight - getHeight());
        if (mScrollOffset > maxOffset) {
            offsetChildrenVertical(mScrollOffset - maxOffset);
            mScrollOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, mTotalHeight - getHeight());
        int consumed = Math.max(-mScrollOffset, Math.min(maxOffset - mScrollOffset, dy));
        mScrollOffset += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
