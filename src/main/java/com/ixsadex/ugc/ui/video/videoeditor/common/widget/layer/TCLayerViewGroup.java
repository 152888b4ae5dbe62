/*
 * Keeps its own list of operation views, in the order they were added, beside the child views. It
 * marks at most one of them as selected by calling setEditSelected on each. Adding a view,
 * touching one, or removing the selected one moves the selection.
 */
package com.ixsadex.ugc.ui.video.videoeditor.common.widget.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ixsadex.ugc.ui.video.videoeditor.paster.view.PasterOperationView;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer over the video preview that holds its stickers or bubbles; one of them is selected at
 * a time (the last added or touched).
 */
public class TCLayerViewGroup extends FrameLayout {

    private final List<PasterOperationView> operationViews = new ArrayList<>();
    private PasterOperationView selected;

    public TCLayerViewGroup(Context context) {
        super(context);
    }

    public TCLayerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the view in the middle of the layer and selects it.
     */
    public void addOperationView(PasterOperationView view) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = android.view.Gravity.CENTER;
        addView(view, params);
        operationViews.add(view);
        selectOperationView(view);
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                // Selects on touch down and returns false, so the touch still goes on to the
                // view's own handling.
                if (event.getActionMasked() == android.view.MotionEvent.ACTION_DOWN) {
                    selectOperationView((PasterOperationView) v);
                }
                return false;
            }
        });
    }

    public void removeOperationView(PasterOperationView view) {
        removeView(view);
        operationViews.remove(view);
        if (selected == view) {
            // When the selected view is removed, the last added remaining view becomes selected:
            // add A, B and C, touch A, remove A, and C is selected. With none left the selection
            // is null. Removing an unselected view leaves the selection alone.
            selected = operationViews.isEmpty() ? null : operationViews.get(operationViews.size() - 1);
            if (selected != null) {
                selected.setEditSelected(true);
            }
        }
    }

    public void selectOperationView(PasterOperationView view) {
        for (PasterOperationView each : operationViews) {
            each.setEditSelected(each == view);
        }
        selected = view;
    }

    public PasterOperationView getSelectedOperationView() {
        return selected;
    }

    public List<PasterOperationView> getOperationViews() {
        // Returns a copy, so callers can remove views while looping over it.
        return new ArrayList<>(operationViews);
    }
}
