/** Replacement for Android-PickerView 4.x (not served by the registry): only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with up to three independent wheel columns. "确定" reports the chosen positions to the
 * listener; "取消" only closes. The dialog is kept, so the wheels show the last choice when it is
 * shown again.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int[] selectOptions;
    private final String[] labels;
    private final List<List<T>> columns = new ArrayList<>();
    private final List<NumberPicker> pickers = new ArrayList<>();
    private LinearLayout content;
    private AlertDialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int[] selectOptions, String[] labels) {
        this.context = context;
        this.listener = listener;
        this.selectOptions = selectOptions;
        this.labels = labels;
    }

    /**
     * Sets the items of the three columns, which do not depend on each other. A null or empty list
     * leaves its column out.
     */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        columns.clear();
        columns.add(options1Items);
        columns.add(options2Items);
        columns.add(options3Items);
        dialog = null;
    }

    public void show() {
        if (dialog == null) {
            build();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void build() {
        pickers.clear();
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        for (int i = 0; i < columns.size(); i++) {
            List<T> items = columns.get(i);
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (items == null || items.isEmpty()) {
                pickers.add(picker);
                continue;
            }
            String[] shown = new String[items.size()];
            for (int j = 0; j < shown.length; j++) {
                shown[j] = items.get(j) + (labels[i] == null ? "" : labels[i]);
            }
            picker.setMinValue(0);
            picker.setMaxValue(shown.length - 1);
            picker.setDisplayedValues(shown);
            picker.setWrapSelectorWheel(false);
            picker.setValue(Math.max(0, Math.min(selectOptions[i], shown.length - 1)));
            pickers.add(picker);
            content.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (listener != null) {
                        listener.onOptionsSelect(valueAt(0), valueAt(1), valueAt(2), content);
                    }
                })
                .create();
    }

    private int valueAt(int column) {
        return column < pickers.size() ? pickers.get(column).getValue() : 0;
    }
}
