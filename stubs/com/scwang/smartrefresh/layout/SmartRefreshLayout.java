/** Replacement for SmartRefreshLayout 1.x (not served by the registry): only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh container around its content child. Dragging down while the content is at its
 * top pulls the content down and reveals the header; letting go past the header's height starts a
 * refresh, which lasts until finishRefresh.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static volatile DefaultRefreshHeaderCreator headerCreator;
    private static volatile DefaultRefreshFooterCreator footerCreator;

    private final RefreshHeader refreshHeader;
    /**
     * Made by the footer creator but not shown: this app loads more through its list adapters.
     */
    private final RefreshFooter refreshFooter;
    private final int headerHeight;
    private final int touchSlop;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private boolean enableRefresh = true;
    private RefreshState state = RefreshState.None;
    private float downY;
    private float offset;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header is 60dp tall here, and a pull past that height triggers a refresh; the
        // library's default header height is 100dp.
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        DefaultRefreshHeaderCreator headers = headerCreator;
        refreshHeader = headers != null ? headers.createRefreshHeader(context, this) : new ClassicsHeader(context);
        DefaultRefreshFooterCreator footers = footerCreator;
        refreshFooter = footers != null ? footers.createRefreshFooter(context, this) : null;
        if (primaryColors != null) {
            refreshHeader.setPrimaryColors(primaryColors);
        }
        View header = refreshHeader.getView();
        header.setTranslationY(-headerHeight);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        // The header creator calls this before the header exists; the constructor applies them.
        primaryColors = colors;
        // The colours go to the header only; the library also passes them to its footer.
        if (refreshHeader != null) {
            refreshHeader.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The header closes at once here; the library first holds the header in its finish state
        // for a moment and then closes it.
        setState(RefreshState.None);
        animateTo(0);
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state == RefreshState.Refreshing) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableRefresh || state == RefreshState.Refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return ev.getY() - downY > touchSlop && !contentCanScrollUp();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableRefresh || state == RefreshState.Refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger at half speed.
                moveContent(Math.max(0, (ev.getY() - downY) / 2));
                // The pull distance has no upper limit here; by default the library stops the
                // header at a multiple of its height.
                setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else {
                    setState(RefreshState.None);
                    animateTo(0);
                }
                break;
        }
        return true;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateTo(headerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void setState(RefreshState newState) {
        if (state != newState) {
            state = newState;
            refreshHeader.onStateChanged(this, newState);
        }
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshHeader.getView() && child.getVisibility() == VISIBLE && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(animation -> moveContent((float) animation.getAnimatedValue()));
        animator.start();
    }

    /**
     * Moves every child but the header down by the given distance, with the header just above.
     */
    private void moveContent(float distance) {
        offset = distance;
        View header = refreshHeader.getView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(child == header ? distance - headerHeight : distance);
        }
    }
}
