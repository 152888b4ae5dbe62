/** Replacement for SpEdit (com.sunhapper.x:spedit, not served by the registry): only the members this app calls. */
package com.sunhapper.x.spedit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView for text that holds mention and topic spans; it shows them as a plain TextView does.
 */
public class SpXTextView extends TextView {

    public SpXTextView(Context context) {
        super(context);
    }

    public SpXTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpXTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
