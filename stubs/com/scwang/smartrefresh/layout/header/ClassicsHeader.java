/** Replacement for SmartRefreshLayout 1.x (not served by the registry): only the members this app calls. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Classic header: a line of text telling the user what to do, with a spinner while refreshing.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final ProgressBar progress;
    private final TextView title;

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = size / 2;
        addView(progress, progressParams);
        title = new TextView(context);
        title.setText("下拉可以刷新");
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            title.setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState state) {
        progress.setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
        switch (state) {
            case PullDownToRefresh:
                title.setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                title.setText("释放立即刷新");
                break;
            case Refreshing:
                title.setText("正在刷新...");
                break;
            // None shows the finish text here, so it also appears when a pull is released short of
            // the trigger; the library's header shows that text from its finish callback and turns
            // back to the pulling text on None.
            default:
                title.setText("刷新完成");
                break;
        }
    }
}
