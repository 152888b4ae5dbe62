/*
 * Reserves a title-height gap above each section's first row and paints the tag band into it, then
 * paints the current section's band over the top of the list. getItemOffsets opens the gap, onDraw
 * fills it, and onDrawOver draws the pinned band, moving it up when the next section's row reaches
 * it. All three methods map each row to mDatas by subtracting mHeaderViewCount from its layout
 * position. drawTitle shares one Paint and one Rect, so the colour setters take effect on the next
 * draw.
 */
package com.ixsadex.baselib.widget.SideBar.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.baselib.widget.SideBar.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * Draws a section title above the first row of each suspension tag, and keeps the current
 * section's title pinned at the top of the list, pushed up by the next one. Only rows whose
 * isShowSuspension is true get a title. Needs a LinearLayoutManager for the pinned title.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    /**
     * May be null; then no gaps are opened and nothing is drawn. Index = layout position minus
     * mHeaderViewCount.
     */
    private List<? extends BaseIndexPinyinBean> mDatas;
    private Paint mPaint;
    /**
     * Reused by every drawTitle call to measure the text, so drawing allocates nothing.
     */
    private Rect mBounds = new Rect();
    /**
     * Band height in px (30dp). It is both the gap opened above a section start and the height of
     * every drawn band.
     */
    private int mTitleHeight;
    /**
     * Gap in px (16dp) from the band's left edge to the start of the text.
     */
    private int mTitlePaddingLeft;
    private int mColorTitleBg = Color.parseColor("#F3F6FA");
    private int mColorTitleFont = Color.parseColor("#889199");
    private int mHeaderViewCount;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Converts 14sp to px so the text follows the user's font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mTitlePaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
    }

    /**
     * Only swaps the reference; the decoration requests no relayout, so the new list is used on
     * the next layout or draw pass.
     */
    public SuspensionDecoration setmDatas(List<? extends BaseIndexPinyinBean> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        mColorTitleBg = colorTitleBg;
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        mColorTitleFont = colorTitleFont;
        return this;
    }

    /**
     * Title text size in pixels.
     */
    public SuspensionDecoration setTitleFontSize(int titleFontSize) {
        // Paint.setTextSize takes px, replacing the sp-derived size set in the constructor.
        mPaint.setTextSize(titleFontSize);
        return this;
    }

    /**
     * Number of adapter rows above the data; they get no title.
     */
    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    /**
     * True when the data row at position starts a new section: it shows a suspension and its tag
     * differs from the row before.
     */
    private boolean isSectionStart(int position) {
        // Header rows give negative positions and footer rows give positions past the end; neither
        // gets a band.
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return false;
        }
        BaseIndexPinyinBean bean = mDatas.get(position);
        // The null check also protects drawTitle, which calls tag.length().
        if (!bean.isShowSuspension() || bean.getSuspensionTag() == null) {
            return false;
        }
        // Example: tags A, A, B start sections at positions 0 and 2 only.
        return position == 0 || !TextUtils.equals(bean.getSuspensionTag(), mDatas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: with 2 headers, layout position 2 maps to data index 0.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - mHeaderViewCount;
        // Only the top is offset, so rows keep their width and bottom spacing.
        outRect.set(0, isSectionStart(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition() - mHeaderViewCount;
            if (isSectionStart(position)) {
                // The band ends above the child's top margin, so it fills exactly the gap opened
                // by getItemOffsets.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, bottom - mTitleHeight, right, bottom, mDatas.get(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // findFirstVisibleItemPosition exists only on LinearLayoutManager; other managers get no
        // pinned band.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager) || mDatas == null) {
            return;
        }
        // NO_POSITION (-1) gives a negative index and is rejected by the next check.
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int position = first - mHeaderViewCount;
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        BaseIndexPinyinBean bean = mDatas.get(position);
        String tag = bean.getSuspensionTag();
        if (!bean.isShowSuspension() || tag == null) {
            return;
        }
        // Null when that row has no laid-out view yet; the child's bottom is needed for the push.
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(first);
        if (holder == null) {
            return;
        }
        View child = holder.itemView;
        int top = parent.getPaddingTop();
        // When the next row starts another section, this title slides up with the last row of its
        // section instead of overlapping the next title.
        boolean pushed = position + 1 < mDatas.size()
                && !TextUtils.equals(tag, mDatas.get(position + 1).getSuspensionTag())
                && child.getBottom() < top + mTitleHeight;
        // save and restore keep the translate from shifting anything drawn after this.
        c.save();
        if (pushed) {
            // Shift is negative. Example: padding 0, band 90px, row bottom 60 gives a shift of
            // -30, so the band spans -30..60 and ends at the row's bottom.
            c.translate(0, child.getBottom() - (top + mTitleHeight));
        }
        drawTitle(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, tag);
        c.restore();
    }

    private void drawTitle(Canvas c, int left, int top, int right, int bottom, String tag) {
        // One Paint draws both the background and the text, so its colour is set again before each
        // part.
        mPaint.setColor(mColorTitleBg);
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(mColorTitleFont);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // The baseline is the band's middle plus half the text height. Example: band 0..90 with
        // text bounds 30 high gives baseline 60.
        c.drawText(tag, left + mTitlePaddingLeft, top + (bottom - top) / 2f + mBounds.height() / 2f, mPaint);
    }
}
