/*
 * Builds one plain text chip per tag for the flow layout. Each call to `getView` creates a new
 * `TextView` in `context`, shows the tag's name, and applies fixed styling.
 */
package com.ixsadex.ugc.adapter.post;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ixsadex.baselib.widget.FlowLayout.FlowLayout;
import com.ixsadex.baselib.widget.FlowLayout.TagAdapter;
import com.ixsadex.ugc.entity.tag.TagEntity;

import java.util.List;

/**
 * Tags (history, hot) in a TagFlowLayout, each shown by its name.
 */
public class TagSearchAdapter extends TagAdapter<TagEntity> {
    public Context context;

    public TagSearchAdapter(List<TagEntity> tags, Context context) {
        super(tags);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, TagEntity data) {
        TextView tv = new TextView(context);
        tv.setText(data.getName());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Padding is in raw pixels, so its on-screen size varies with screen density. The 14sp
        // text size above scales with density.
        tv.setPadding(20, 5, 20, 5);
        tv.setBackgroundColor(Color.parseColor("#F3F6FA"));
        tv.setTextColor(Color.parseColor("#363B40"));
        return tv;
    }
}
