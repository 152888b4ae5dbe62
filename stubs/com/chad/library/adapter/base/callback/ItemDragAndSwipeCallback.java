/** Replacement for BaseRecyclerViewAdapterHelper 2.x (not served by the registry): only the members this app calls. */
package com.chad.library.adapter.base.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.DraggableController;

/**
 * ItemTouchHelper callback for a DraggableController: long-press drag moves items within the
 * adapter's data, and a swipe across the list's scroll direction removes the item. Only what the
 * controller has enabled is allowed, and only on data rows.
 */
public class ItemDragAndSwipeCallback extends ItemTouchHelper.Callback {

    private final DraggableController controller;

    public ItemDragAndSwipeCallback(DraggableController controller) {
        this.controller = controller;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (controller.getDataPosition(viewHolder) < 0) {
            return makeMovementFlags(0, 0);
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        boolean horizontal = manager != null && manager.canScrollHorizontally();
        // Drag and swipe directions here follow the layout manager (a vertical LinearLayoutManager
        // gets UP|DOWN drags and START|END swipes). The library instead defaults to dragging in
        // all four directions and swiping toward END only, changeable through setDragMoveFlags and
        // setSwipeMoveFlags, which this stub lacks.
        int dragFlags;
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = horizontal ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        int swipeFlags = horizontal ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(controller.isItemDraggable() ? dragFlags : 0,
                controller.isItemSwipeEnable() ? swipeFlags : 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return controller.isItemDraggable();
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return controller.isItemSwipeEnable();
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current,
                               @NonNull RecyclerView.ViewHolder target) {
        return controller.getDataPosition(target) >= 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        return controller.onItemDragMoving(source, target);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        controller.onItemSwiped(viewHolder);
    }
}
