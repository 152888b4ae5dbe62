/** Stand-in for TUIKit (Tencent IM's UI kit, not served by the registry): only the members this app calls, as plain views over the IM SDK stand-in. */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar: a back button on the left, the title in the middle and a menu button on the right.
 */
public class TitleBarLayout extends LinearLayout {
    private final TextView leftView;
    private final TextView middleTitle;
    private final TextView rightView;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        leftView = button("‹");
        middleTitle = new TextView(context);
        middleTitle.setGravity(Gravity.CENTER);
        middleTitle.setTextColor(Color.BLACK);
        middleTitle.setTextSize(17);
        middleTitle.setSingleLine(true);
        rightView = button("···");
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(middleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private TextView button(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(20);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }

    public void setTitle(String title) {
        middleTitle.setText(title);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}
