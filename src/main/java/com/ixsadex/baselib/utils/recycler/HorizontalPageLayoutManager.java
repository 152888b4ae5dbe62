/*
 * onMeasure sizes the height, and onLayoutChildren sets pageCount and clamps offsetX before fill.
 * scrollHorizontallyBy moves offsetX and calls fill again. fill works out every cell's position
 * from its index and offsetX, and lays out only the cells that are on screen. The isLast methods
 * answer PageDecorationLastJudge from an item's place within its page.
 */
package com.ixsadex.baselib.utils.recycler;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal paged grid: each page is as wide as the list and holds rows x columns equal cells,
 * filled row by row; pages follow each other to the right. Use PagingScrollHelper to stop on
 * whole pages. With a wrap_content height each row is as tall as the first item.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager implements PageDecorationLastJudge {

    private final int rows;
    private final int columns;
    private final int onePageSize;

    // Horizontal scroll offset in pixels.
    private int offsetX;
    private int pageCount;
    private final Rect mInsets = new Rect();

    public HorizontalPageLayoutManager(int rows, int columns) {
        // Values below 1 become 1, so the divisions by columns and onePageSize never divide by
        // zero.
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.onePageSize = this.rows * this.columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getPageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * An exact height is kept; otherwise the height is rows times the first item's height.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        // With no items there is no first child to measure, so the default measuring is used.
        if (heightMode == View.MeasureSpec.EXACTLY || state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthSpec);
        // Integer division leaves any remainder unused; for example, width 1000 with no padding
        // and 3 columns gives cells of 333 px.
        int itemWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
        View child = recycler.getViewForPosition(0);
        calculateItemDecorationsForChild(child, mInsets);
        child.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, itemWidth - mInsets.left - mInsets.right), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = rows * (child.getMeasuredHeight() + mInsets.top + mInsets.bottom) + getPaddingTop() + getPaddingBottom();
        // The child was only measured and never added, so it goes back to the recycler.
        recycler.recycleView(child);
        if (heightMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            pageCount = 0;
            return;
        }
        // The pre-layout pass lays out nothing; the real pass positions items by their index.
        if (state.isPreLayout()) {
            return;
        }
        // Rounds up; for example, 10 items in a 2x4 grid give (10+7)/8 = 2 pages.
        pageCount = (getItemCount() + onePageSize - 1) / onePageSize;
        // Keeps the offset valid after the item count or width changes, for example when removed
        // items leave fewer pages.
        offsetX = Math.max(0, Math.min(offsetX, getMaxOffset()));
        fill(recycler);
    }

    private int getMaxOffset() {
        // The offset that puts the last page at the left edge; 3 pages of 1000 px give 2000.
        return Math.max(0, (pageCount - 1) * getPageWidth());
    }

    /**
     * Lays out the items whose cell is at least partly on screen; the rest go back to the
     * recycler.
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Every view is scrapped first and re-added below when its cell is visible.
        detachAndScrapAttachedViews(recycler);
        int pageWidth = getPageWidth();
        int itemWidth = pageWidth / columns;
        int itemHeight = getPageHeight() / rows;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / onePageSize;
            int index = i % onePageSize;
            // With 2 rows, 4 columns and a page width of 1000, item 9 is on page 1 at index 1, so
            // left = 1000 + 250 - offsetX.
            int left = getPaddingLeft() + page * pageWidth + (index % columns) * itemWidth - offsetX;
            int top = getPaddingTop() + (index / columns) * itemHeight;
            // Skips cells lying wholly left of 0 or starting at or beyond the view's width.
            if (left + itemWidth <= 0 || left >= getWidth()) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            calculateItemDecorationsForChild(child, mInsets);
            child.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, itemWidth - mInsets.left - mInsets.right), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, itemHeight - mInsets.top - mInsets.bottom), View.MeasureSpec.EXACTLY));
            layoutDecorated(child, left, top, left + itemWidth, top + itemHeight);
        }
        // Copied because recycleView removes entries from the scrap list during the loop.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Keeps the offset within 0..getMaxOffset. For example, offsetX 1900, max 2000 and dx 300
        // consume 100, and returning less than dx tells RecyclerView the end was reached.
        int consumed = Math.max(-offsetX, Math.min(getMaxOffset() - offsetX, dx));
        offsetX += consumed;
        fill(recycler);
        return consumed;
    }

    /**
     * Jumps to the page that holds the item.
     */
    @Override
    public void scrollToPosition(int position) {
        // Not clamped here; the clamp in onLayoutChildren applies on the layout that requestLayout
        // triggers. For example, position 9 with 8 per page gives page 1.
        offsetX = (position / onePageSize) * getPageWidth();
        requestLayout();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        // With the extent at one page width, the scrollbar maps the offset to pages.
        return pageCount * getPageWidth();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getPageWidth();
    }

    @Override
    public boolean isLastColumn(int pos) {
        // With 4 columns, pos 11 has index 3, so the result is true.
        return (pos % onePageSize) % columns == columns - 1;
    }

    @Override
    public boolean isLastRow(int pos) {
        // With 2 rows and 4 columns, pos 13 has index 5, and 5/4 = 1 = rows-1.
        return (pos % onePageSize) / columns == rows - 1;
    }

    @Override
    public boolean isPageLast(int pos) {
        // True for the 8th, 16th and so on of 8 per page; the last item of a partly filled final
        // page gives false.
        return (pos + 1) % onePageSize == 0;
    }
}
