package com.ixsadex.baselib.utils.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a horizontally scrolling RecyclerView (a HorizontalPageLayoutManager) stop on whole
 * pages: a fling moves one page in its direction, a slow drag settles on the nearer page. The
 * listener hears the page index whenever it changes.
 */
public class PagingScrollHelper {

    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    // Scroll offset when the current drag started.
    private int mStartOffset;
    private int mCurrentPage;

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setOnFlingListener(mOnFlingListener);
        recyclerView.addOnScrollListener(mOnScrollListener);
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * Jumps to the page with the given index. Before the list is laid out the jump waits until it
     * is.
     */
    public void scrollToPosition(final int page) {
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                int target = Math.max(0, Math.min(getPageCount() - 1, page));
                mRecyclerView.scrollBy(target * getPageWidth() - mRecyclerView.computeHorizontalScrollOffset(), 0);
                notifyPage(target);
            }
        });
    }

    private int getPageWidth() {
        return mRecyclerView.computeHorizontalScrollExtent();
    }

    private int getPageCount() {
        int width = getPageWidth();
        return width <= 0 ? 0 : (mRecyclerView.computeHorizontalScrollRange() + width - 1) / width;
    }

    private void smoothScrollToPage(int page) {
        int width = getPageWidth();
        if (width <= 0) {
            return;
        }
        int target = Math.max(0, Math.min(getPageCount() - 1, page));
        int dx = target * width - mRecyclerView.computeHorizontalScrollOffset();
        if (dx != 0) {
            mRecyclerView.smoothScrollBy(dx, 0);
        } else {
            notifyPage(target);
        }
    }

    private void notifyPage(int page) {
        if (page != mCurrentPage) {
            mCurrentPage = page;
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageChange(page);
            }
        }
    }

    private final RecyclerView.OnFlingListener mOnFlingListener = new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            int width = getPageWidth();
            if (width <= 0) {
                return false;
            }
            int startPage = Math.round((float) mStartOffset / width);
            smoothScrollToPage(velocityX > 0 ? startPage + 1 : startPage - 1);
            return true;
        }
    };

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                mStartOffset = recyclerView.computeHorizontalScrollOffset();
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int width = getPageWidth();
                if (width > 0) {
                    // Settles on the nearer page; when already on it, reports it.
                    smoothScrollToPage(Math.round((float) recyclerView.computeHorizontalScrollOffset() / width));
                }
            }
        }
    };
}
