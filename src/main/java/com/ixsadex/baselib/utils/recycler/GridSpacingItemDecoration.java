package com.ixsadex.baselib.utils.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * recyclerView的Item添加间距的使用
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    //是否跳过第一个
    public boolean skipFirstItem;
    /**
     * @param spacing     间距
     */
    public GridSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public GridSpacingItemDecoration(int spacing, boolean skipFirstItem) {
        this.spacing = spacing;
        this.skipFirstItem = skipFirstItem;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        if (skipFirstItem) {
            int itemPosition = parent.getChildAdapterPosition(view);
            // 第一个要跳过
            if (itemPosition == 0) {
                // Only position 0 is cleared when skipping; no other item gets offsets in this
                // mode.
                outRect.set(0, 0, 0, 0);
            }
        } else {
            // This cast requires a StaggeredGridLayoutManager; other layout managers throw
            // ClassCastException here.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = layoutParams.getSpanIndex();
            // Even spans get a left gap only and odd spans get both sides, so two columns show
            // equal gaps between them and at both edges.
            if (spanIndex % 2 == 0) {
                outRect.left = spacing;
                outRect.right = 0;
            } else {
                outRect.left = spacing;
                outRect.right = spacing;
            }
            outRect.top = spacing;
        }
    }

}
