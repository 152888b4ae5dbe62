package com.ixsadex.baselib.widget.SideBar.IndexBar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixsadex.baselib.R;
import com.ixsadex.baselib.widget.SideBar.IndexBar.bean.BaseIndexPinyinBean;
import com.ixsadex.baselib.widget.SideBar.IndexBar.helper.IndexBarDataHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vertical index (A-Z and #) beside a list. Touching or dragging over it shows the letter in the
 * pressed-hint TextView and scrolls the list's LinearLayoutManager to the first row with that
 * tag. With setNeedRealIndex(true) it shows only the tags present in the source data.
 * XML attributes: indexBarTextSize, indexBarTextColor, indexBarPressBackground.
 */
public class IndexBar extends View {

    public static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    private boolean isNeedRealIndex;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private int mHeaderViewCount;
    private IndexBarDataHelper mDataHelper = new IndexBarDataHelper();

    private Paint mPaint;
    private int mPressedBackground;
    // Index of the letter under the finger, -1 when not touched.
    private int mPressedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IndexBar);
        textSize = ta.getDimensionPixelSize(R.styleable.IndexBar_indexBarTextSize, textSize);
        int textColor = ta.getColor(R.styleable.IndexBar_indexBarTextColor, Color.parseColor("#889199"));
        mPressedBackground = ta.getColor(R.styleable.IndexBar_indexBarPressBackground, Color.parseColor("#33000000"));
        ta.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(textSize);
        mPaint.setColor(textColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrap content: the widest letter and the letters stacked, plus padding.
        float maxWidth = 0;
        for (String index : mIndexDatas) {
            maxWidth = Math.max(maxWidth, mPaint.measureText(index));
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int lineHeight = (int) Math.ceil(fm.descent - fm.ascent);
        int width = (int) Math.ceil(maxWidth) + getPaddingLeft() + getPaddingRight();
        int height = lineHeight * mIndexDatas.size() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexDatas.isEmpty()) {
            return;
        }
        float itemHeight = getItemHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2;
            canvas.drawText(mIndexDatas.get(i), centerX, centerY - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    private float getItemHeight() {
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / Math.max(1, mIndexDatas.size());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(mPressedBackground);
                int index = (int) ((event.getY() - getPaddingTop()) / getItemHeight());
                index = Math.max(0, Math.min(mIndexDatas.size() - 1, index));
                if (index != mPressedIndex && !mIndexDatas.isEmpty()) {
                    mPressedIndex = index;
                    onIndexPressed(mIndexDatas.get(index));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                setBackgroundColor(Color.TRANSPARENT);
                mPressedIndex = -1;
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                return true;
        }
    }

    /**
     * Shows the letter in the hint view and scrolls to the first row tagged with it, if any.
     */
    private void onIndexPressed(String text) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(View.VISIBLE);
            mPressedShowTextView.setText(text);
        }
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (TextUtils.equals(text, mSourceDatas.get(i).getBaseIndexTag())) {
                mLayoutManager.scrollToPositionWithOffset(i + mHeaderViewCount, 0);
                return;
            }
        }
    }

    public IndexBar setmPressedShowTextView(TextView mPressedShowTextView) {
        this.mPressedShowTextView = mPressedShowTextView;
        return this;
    }

    /**
     * True: the bar lists only the tags found in the source data; false: the full A-Z and #.
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        initIndexDatas();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
        return this;
    }

    /**
     * Number of adapter rows above the source data, added to the position scrolled to.
     */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    /**
     * Keeps the list, fills its pinyin and tags and sorts it in place (see IndexBarDataHelper),
     * then rebuilds the letters. Callers call invalidate() after it.
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> mSourceDatas) {
        this.mSourceDatas = mSourceDatas;
        mDataHelper.sortSourceDatas(mSourceDatas);
        initIndexDatas();
        return this;
    }

    public IndexBarDataHelper getDataHelper() {
        return mDataHelper;
    }

    private void initIndexDatas() {
        mIndexDatas = new ArrayList<>();
        if (isNeedRealIndex) {
            mDataHelper.getSortedIndexDatas(mSourceDatas, mIndexDatas);
        } else {
            mIndexDatas.addAll(Arrays.asList(INDEX_STRING));
        }
        requestLayout();
    }
}
