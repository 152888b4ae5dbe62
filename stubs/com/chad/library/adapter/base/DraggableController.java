/** Replacement for BaseRecyclerViewAdapterHelper 2.x (not served by the registry): only the members this app calls. */
package com.chad.library.adapter.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Drag-to-reorder and swipe-to-remove for a BaseQuickAdapter's data rows, driven by an
 * ItemTouchHelper with an ItemDragAndSwipeCallback over this controller. Moves and removals change
 * the adapter's data list itself. Rows outside the data (header, empty, load-more, or extra rows a
 * subclass counts) neither move nor take a drop.
 */
public class DraggableController {

    private final BaseQuickAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    private boolean itemDraggable;
    private boolean itemSwipeEnable;

    public DraggableController(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Data rows can be dragged after a long press.
     */
    public void enableDragItem(@NonNull ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
        this.itemDraggable = true;
    }

    /**
     * Data rows can be swiped away, which removes their items.
     */
    public void enableSwipeItem() {
        this.itemSwipeEnable = true;
    }

    public boolean isItemDraggable() {
        return itemDraggable && itemTouchHelper != null;
    }

    public boolean isItemSwipeEnable() {
        return itemSwipeEnable;
    }

    /**
     * Called on every bind. A row needs nothing of its own: the drag starts on the long press the
     * ItemTouchHelper detects over the whole list, so clickable child views do not block it.
     */
    public void initView(BaseViewHolder holder) {
    }

    /**
     * Data position of the holder's row, or -1 for a row outside the data.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        position -= adapter.getHeaderLayoutCount();
        return position >= 0 && position < adapter.getData().size() ? position : -1;
    }

    /**
     * Moves the dragged item to the target's place in the data.
     *
     * @return whether the move was made
     */
    @SuppressWarnings("unchecked")
    public boolean onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = getDataPosition(source);
        int to = getDataPosition(target);
        if (from < 0 || to < 0) {
            return false;
        }
        List<Object> data = adapter.getData();
        data.add(to, data.remove(from));
        adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * Removes the swiped row's item.
     */
    public void onItemSwiped(RecyclerView.ViewHolder holder) {
        int position = getDataPosition(holder);
        if (position >= 0) {
            adapter.remove(position);
        }
    }
}
