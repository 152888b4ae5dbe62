package com.ixsadex.baselib.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixsadex.baselib.R;

/**
 * TextView that folds text longer than folderFoldLine lines (XML attribute, default 3): it shows
 * the first lines ending in "...全文"; tapping "全文" shows the whole text followed by "收起",
 * which folds it again. Setting new text folds it.
 */
public class FolderTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";
    private static final String UNFOLD_TEXT = "全文";
    private static final String FOLD_TEXT = "收起";
    private static final int TAIL_COLOR = Color.parseColor("#3198FF");

    private int mFoldLine;
    // Text given by the caller. Not initialized here: TextView's constructor calls setText first.
    private CharSequence mFullText;
    private boolean isUnfolded;
    // True while this class sets the shown text itself.
    private boolean isUpdating;
    // Width the shown text was built for; -1 when it must be rebuilt.
    private int mBuiltWidth = -1;

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FolderTextView);
        mFoldLine = ta.getInt(R.styleable.FolderTextView_folderFoldLine, 3);
        ta.recycle();
        setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!isUpdating) {
            mFullText = text == null ? "" : text;
            isUnfolded = false;
            mBuiltWidth = -1;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec's size stays the same when the shown text changes, so the text is built once.
        int outer = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int width = outer - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width > 0 && width != mBuiltWidth && mFullText != null) {
            mBuiltWidth = width;
            isUpdating = true;
            CharSequence shown = buildShownText(width);
            // The link needs a movement method; it is set only once a link shows, so short texts
            // leave taps to the parent.
            if (shown != mFullText && getMovementMethod() == null) {
                setMovementMethod(LinkMovementMethod.getInstance());
            }
            setText(shown);
            isUpdating = false;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The whole text when it fits; otherwise the folded text, or the whole text with the fold
     * link when unfolded.
     */
    private CharSequence buildShownText(int width) {
        if (makeLayout(mFullText, width).getLineCount() <= mFoldLine) {
            return mFullText;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (isUnfolded) {
            sb.append(mFullText);
            appendTail(sb, FOLD_TEXT);
            return sb;
        }
        Layout layout = makeLayout(mFullText, width);
        int end = layout.getLineEnd(mFoldLine - 1);
        // Drops characters until the cut text and its tail fit in the fold lines.
        while (end > 0) {
            sb.clear();
            sb.append(trimEnd(mFullText.subSequence(0, end))).append(ELLIPSIS);
            appendTail(sb, UNFOLD_TEXT);
            if (makeLayout(sb, width).getLineCount() <= mFoldLine) {
                break;
            }
            end--;
        }
        return sb;
    }

    private CharSequence trimEnd(CharSequence text) {
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(0, end);
    }

    private void appendTail(SpannableStringBuilder sb, String tail) {
        int start = sb.length();
        sb.append(tail);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                isUnfolded = !isUnfolded;
                mBuiltWidth = -1;
                requestLayout();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(TAIL_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @SuppressWarnings("deprecation")
    private Layout makeLayout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
