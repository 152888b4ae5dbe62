/** Replacement for SmartRefreshLayout 1.x (not served by the registry): only the members this app calls. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Classic footer: a spinner and a "load more" line.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final ProgressBar progress;

    public ClassicsFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        addView(progress);
        setDrawableSize(20);
        TextView title = new TextView(context);
        title.setText("上拉加载更多");
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the spinner's width and height, in dp.
     */
    public ClassicsFooter setDrawableSize(float size) {
        int px = (int) (size * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(px, px);
        params.rightMargin = px / 2;
        progress.setLayoutParams(params);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
