package com.ixsadex.baselib.widget.FlowLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ixsadex.baselib.R;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * FlowLayout whose children come from a TagAdapter. Taps go to the OnTagClickListener and also
 * toggle the tag's selection: the XML attribute tagMaxSelect limits how many tags can be selected
 * (-1, the default, means no limit; 0 turns selection off).
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public TagAdapter mTagAdapter;
    public OnTagClickListener mOnTagClickListener;
    public int mSelectedMax;
    // Selected positions; cleared whenever the tags are rebuilt.
    public Set<Integer> mSelectedView = new LinkedHashSet<>();

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        mSelectedMax = ta.getInt(R.styleable.TagFlowLayout_tagMaxSelect, -1);
        ta.recycle();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    /**
     * Removes all tags and builds one view per adapter item. A view without layout params gets a
     * 5dp margin on every side, so tags built in code or inflated without a parent do not touch.
     */
    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            if (tagView.getLayoutParams() == null) {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
                tagView.setLayoutParams(lp);
            }
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelect(v, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    /**
     * Selects or unselects the tag. When the limit is 1 the previous tag is unselected; with a
     * larger limit a tap past the limit is ignored.
     */
    @SuppressWarnings("unchecked")
    private void toggleSelect(View view, int position) {
        if (mSelectedMax == 0) {
            return;
        }
        if (mSelectedView.contains(position)) {
            mSelectedView.remove(position);
            view.setSelected(false);
            mTagAdapter.unSelected(position, view);
            return;
        }
        if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            int previous = mSelectedView.iterator().next();
            View previousView = getChildAt(previous);
            mSelectedView.clear();
            previousView.setSelected(false);
            mTagAdapter.unSelected(previous, previousView);
        } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
            return;
        }
        mSelectedView.add(position);
        view.setSelected(true);
        mTagAdapter.onSelected(position, view);
    }
}
