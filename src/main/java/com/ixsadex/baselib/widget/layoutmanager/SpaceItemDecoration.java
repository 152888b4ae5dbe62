package com.ixsadex.baselib.widget.layoutmanager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given space (in pixels) to the right of and below every item, which gives even gaps
 * between items of a FlowLayoutManager.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, space, space);
    }
}
