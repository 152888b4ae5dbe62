/*
 * Supplies tag views for a flow layout from label entities. It creates a plain TextView per label
 * and switches the view's background and text color whenever the flow layout marks it selected or
 * unselected.
 */
package com.ixsadex.ixsadex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.base.LabelEntity;
import com.ixsadex.baselib.widget.FlowLayout.FlowLayout;
import com.ixsadex.baselib.widget.FlowLayout.TagAdapter;

import java.util.List;

public class UserLabelAdapter extends TagAdapter<LabelEntity> {

    public Context context;

    public UserLabelAdapter(List<LabelEntity> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        view.setBackgroundResource(R.drawable.ixsadex_shape_userlabel_selected);
        ((TextView) view).setTextColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        view.setBackgroundResource(R.drawable.ixsadex_shape_userlabel_unselected);
        ((TextView) view).setTextColor(Color.parseColor("#889199"));
    }

    @Override
    public View getView(FlowLayout parent, int position, LabelEntity entity) {
        // The adapter's stored context is used here, so it must be set before the flow layout asks
        // for views.
        TextView view = new TextView(context);
        view.setText(entity.getLabel_name());
        // Values are raw pixels, as setPadding takes them, so the spacing changes with screen
        // density.
        view.setPadding(15, 5, 15, 5);
        view.setBackgroundResource(R.drawable.ixsadex_shape_userlabel_unselected);
        view.setTextColor(Color.parseColor("#889199"));
        return view;
    }
}
