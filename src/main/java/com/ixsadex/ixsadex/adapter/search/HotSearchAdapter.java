/*
 * Supplies one plain TextView per string tag to a FlowLayout through TagAdapter, so each
 * hot-search term appears as a chip with a gray background and dark text.
 */
package com.ixsadex.ixsadex.adapter.search;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ixsadex.baselib.widget.FlowLayout.FlowLayout;
import com.ixsadex.baselib.widget.FlowLayout.TagAdapter;

import java.util.List;

public class HotSearchAdapter extends TagAdapter<String> {
    public Context context;

    public HotSearchAdapter(Context context, List<String> tags) {
        super(tags);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String data) {
        // A new TextView is built on every call. Text size is in sp, but setPadding takes raw
        // pixels, so the 20/5 padding does not scale with screen density.
        TextView tv = new TextView(context);
        tv.setText(data);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setPadding(20, 5, 20, 5);
        tv.setBackgroundColor(Color.parseColor("#F3F6FA"));
        tv.setTextColor(Color.parseColor("#363B40"));
        return tv;
    }
}
