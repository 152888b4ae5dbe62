package com.ixsadex.baselib.widget.FlowLayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Data source of a TagFlowLayout: builds one view per item. Changing the data through
 * setNewData, addData or notifyDataChanged rebuilds the attached layout's tags.
 */
public abstract class TagAdapter<T> {

    public List<T> mTagDatas;

    // The layout this adapter is set on; TagFlowLayout.setAdapter sets it.
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        // The list is kept, not copied, so callers that change it must call notifyDataChanged.
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * Replaces the data with the given list (kept as is) and rebuilds the tags.
     */
    public void setNewData(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataChanged();
    }

    public void addData(int position, T data) {
        mTagDatas.add(position, data);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Called when the tag at position becomes selected; the view is already marked selected.
     */
    public void onSelected(int position, View view) {
    }

    /**
     * Called when the tag at position stops being selected.
     */
    public void unSelected(int position, View view) {
    }
}
