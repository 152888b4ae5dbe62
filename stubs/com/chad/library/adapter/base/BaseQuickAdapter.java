/** Replacement for BaseRecyclerViewAdapterHelper 2.x (not served by the registry): only the members this app calls. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, one row layout per item, bound by the subclass's
 * convert. Around the data rows it can show a header row (the views given to addHeaderView), an
 * empty view in place of the rows while the list is empty, and a load-more row at the end that asks
 * the RequestLoadMoreListener for the next page when it comes into view.
 * <p>
 * Rows are held by K, the subclass's holder type named in its type arguments; it is made through
 * its (View) constructor, or (adapter, View) for an inner class. The header, empty and load-more
 * rows are held by plain BaseViewHolders. Positions given to listeners and convert's item are data
 * positions: the header row is not counted.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View types of the rows around the data; far from the small numbers subclasses use. */
    protected static final int HEADER_VIEW = 0x10000111;
    protected static final int LOADING_VIEW = 0x10000222;
    protected static final int EMPTY_VIEW = 0x10000555;

    protected Context mContext;
    protected List<T> mData;

    private final int mLayoutResId;
    private Class<?> holderClass;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private SpanSizeLookup mSpanSizeLookup;

    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private LoadMoreView mLoadMoreView = new SimpleLoadMoreView();
    private boolean mLoadMoreEnable;

    /**
     * The list is used as it is, not copied: changes through the adapter show in the caller's list.
     */
    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * Binds one data row. item is null for rows past the data that a subclass's own getItemCount
     * adds.
     */
    protected abstract void convert(K helper, T item);

    // ---- data ----

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /**
     * Replaces the list (kept as given) and starts load-more over from the first page.
     */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        addData(mData.size(), data);
    }

    public void addData(int position, @NonNull T data) {
        int countBefore = getItemCount();
        mData.add(position, data);
        notifyInserted(position, 1, countBefore);
    }

    /**
     * Appends the items; a null collection adds nothing.
     */
    public void addData(@NonNull Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        int countBefore = getItemCount();
        int position = mData.size();
        mData.addAll(newData);
        notifyInserted(position, newData.size(), countBefore);
    }

    public void remove(int position) {
        int countBefore = getItemCount();
        mData.remove(position);
        int adapterPosition = position + getHeaderLayoutCount();
        if (getItemCount() == countBefore - 1) {
            notifyItemRemoved(adapterPosition);
            // Rows below move up; rebinding them refreshes positions their bindings hold.
            notifyItemRangeChanged(adapterPosition, getItemCount() - adapterPosition);
        } else {
            // The empty view or load-more row came or went, or the subclass counts rows itself.
            notifyDataSetChanged();
        }
    }

    /**
     * The item at this data position, or null past the end of the data.
     */
    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    private void notifyInserted(int position, int count, int countBefore) {
        if (getItemCount() == countBefore + count) {
            int adapterPosition = position + getHeaderLayoutCount();
            notifyItemRangeInserted(adapterPosition, count);
            if (position + count < mData.size()) {
                notifyItemRangeChanged(adapterPosition + count, getItemCount() - adapterPosition - count);
            }
        } else {
            notifyDataSetChanged();
        }
    }

    // ---- rows ----

    int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean isShowingEmpty() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    /**
     * 1 while a load-more listener is set, load-more is enabled and there is data to follow.
     */
    private int getLoadMoreViewCount() {
        return mRequestLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty() ? 1 : 0;
    }

    private int getLoadMorePosition() {
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemCount() {
        if (isShowingEmpty()) {
            return getHeaderLayoutCount() + 1;
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        if (isShowingEmpty()) {
            return EMPTY_VIEW;
        }
        int dataPosition = position - headerCount;
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        return LOADING_VIEW;
    }

    /**
     * View type of the data row at this data position.
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /**
     * Types whose row spans the whole width of a grid.
     */
    protected boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        BaseViewHolder holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = new BaseViewHolder(detach(mHeaderLayout));
                break;
            case EMPTY_VIEW:
                holder = new BaseViewHolder(detach(mEmptyLayout));
                break;
            case LOADING_VIEW:
                holder = createLoadMoreHolder(parent);
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
        }
        holder.setAdapter(this);
        return (K) holder;
    }

    /**
     * Holder of a data row of this type: the adapter's layout by default.
     */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /**
     * Makes K around the row view.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        if (holderClass == null) {
            holderClass = findHolderClass();
        }
        if (holderClass == BaseViewHolder.class) {
            return (K) new BaseViewHolder(view);
        }
        try {
            Constructor<?> constructor;
            Object holder;
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                constructor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(this, view);
            } else {
                constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(view);
            }
            return (K) holder;
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException("Cannot create " + holderClass.getName(), e.getCause());
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName()
                    + " from a (View) constructor", e);
        }
    }

    /**
     * The BaseViewHolder type among the type arguments this adapter's class hierarchy gives.
     */
    private Class<?> findHolderClass() {
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                Type raw = argument instanceof ParameterizedType
                        ? ((ParameterizedType) argument).getRawType() : argument;
                if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                    return (Class<?>) raw;
                }
            }
        }
        return BaseViewHolder.class;
    }

    /**
     * The header and empty containers are single views; one left in an old parent is taken out.
     */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMore(holder);
                break;
            default:
                bindItemClick(holder);
                onBindDefViewHolder(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    /**
     * Binds a data row: convert by default.
     */
    protected void onBindDefViewHolder(K holder, T item) {
        convert(holder, item);
    }

    /**
     * Set before convert, so a click listener convert puts on the row view wins.
     */
    private void bindItemClick(final BaseViewHolder holder) {
        if (mOnItemClickListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION || mOnItemClickListener == null) {
                    return;
                }
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFixedViewType(getItemViewType(position))) {
                        return gridManager.getSpanCount();
                    }
                    if (mSpanSizeLookup != null) {
                        return mSpanSizeLookup.getSpanSize(gridManager, position - getHeaderLayoutCount());
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams
                && isFixedViewType(holder.getItemViewType())) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    // ---- header and empty view ----

    /**
     * Adds a view to the header row above the data; headers stack vertically.
     */
    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
    }

    /**
     * Shown in place of the data rows while the data is empty; replaces an earlier empty view.
     */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
        }
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        int height = params != null && params.height == ViewGroup.LayoutParams.MATCH_PARENT
                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(detach(emptyView));
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    /**
     * Inflates the layout against the list it will show in.
     */
    public void setEmptyView(@LayoutRes int layoutResId, ViewGroup viewGroup) {
        setEmptyView(LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false));
    }

    // ---- listeners ----

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /**
     * Span of each data row in a GridLayoutManager; the header, empty and load-more rows always
     * take the whole width.
     */
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.mSpanSizeLookup = spanSizeLookup;
    }

    // ---- load more ----

    /**
     * Turns load-more on and shows the load-more row after the data. The request is posted to the
     * RecyclerView when the row is bound, once until loadMoreComplete, loadMoreFail or
     * loadMoreEnd.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        int countBefore = getLoadMoreViewCount();
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        this.mRecyclerView = recyclerView;
        this.mLoadMoreEnable = true;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyLoadMoreRow(countBefore);
    }

    public void setEnableLoadMore(boolean enable) {
        int countBefore = getLoadMoreViewCount();
        this.mLoadMoreEnable = enable;
        notifyLoadMoreRow(countBefore);
    }

    private void notifyLoadMoreRow(int countBefore) {
        int count = getLoadMoreViewCount();
        if (countBefore == 1 && count == 0) {
            notifyItemRemoved(getLoadMorePosition());
        } else if (countBefore == 0 && count == 1) {
            notifyItemInserted(getLoadMorePosition());
        }
    }

    /**
     * Replaces the load-more row's views; the load state carries over.
     */
    public void setLoadMoreView(LoadMoreView loadMoreView) {
        loadMoreView.setLoadMoreStatus(mLoadMoreView.getLoadMoreStatus());
        this.mLoadMoreView = loadMoreView;
    }

    /**
     * True from the load-more request until loadMoreComplete, loadMoreFail, loadMoreEnd or
     * setNewData.
     */
    public boolean isLoading() {
        return mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_LOADING;
    }

    /**
     * The page has arrived: the next time the load-more row is bound it asks again.
     */
    public void loadMoreComplete() {
        setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    /**
     * The request failed: the row shows the fail view, and a tap on it asks again.
     */
    public void loadMoreFail() {
        setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
    }

    /**
     * No more pages: the row shows the end view and asks no more until setNewData.
     */
    public void loadMoreEnd() {
        setLoadMoreStatus(LoadMoreView.STATUS_END);
    }

    private void setLoadMoreStatus(int status) {
        mLoadMoreView.setLoadMoreStatus(status);
        if (getLoadMoreViewCount() == 1) {
            notifyItemChanged(getLoadMorePosition());
        }
    }

    private BaseViewHolder createLoadMoreHolder(ViewGroup parent) {
        BaseViewHolder holder = new BaseViewHolder(mLoadMoreView.createView(parent));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                    setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                }
            }
        });
        return holder;
    }

    private void bindLoadMore(BaseViewHolder holder) {
        if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_DEFAULT) {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
            View poster = mRecyclerView != null ? mRecyclerView : holder.itemView;
            poster.post(new Runnable() {
                @Override
                public void run() {
                    // Not asked if the state was reset (setNewData) before this ran.
                    if (mRequestLoadMoreListener != null && isLoading()) {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
        mLoadMoreView.convert(holder);
    }

    // ---- nested types ----

    public interface OnItemClickListener {
        /**
         * @param position data position of the clicked row
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        /**
         * @param view     the clicked child, one of those given to addOnClickListener
         * @param position data position of its row
         */
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface SpanSizeLookup {
        /**
         * @param position data position
         */
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
