/** Replacement for Kongzue DialogV3 (not served by the registry): only the members this app calls. */
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * List of share targets, each an icon and a label, shown at the bottom of the screen as an
 * AlertDialog. A click tells the listener the item and its position and closes the dialog unless
 * the listener returns true.
 */
public class ShareDialog extends BaseDialog {

    public interface OnItemClickListener {
        boolean onClick(ShareDialog dialog, int index, Item item);
    }

    /**
     * One share target.
     */
    public static class Item {
        private final Drawable icon;
        private final String text;

        public Item(Context context, int iconResId, String text) {
            this.icon = context.getDrawable(iconResId);
            this.text = text;
        }
    }

    private List<Item> items = new ArrayList<>();
    private DialogSettings.STYLE style = DialogSettings.style;
    private OnItemClickListener onItemClickListener;

    private ShareDialog(Context context) {
        super(context);
    }

    public static ShareDialog build(Context context) {
        return new ShareDialog(context);
    }

    public ShareDialog setItems(List<Item> items) {
        this.items = items;
        return this;
    }

    /**
     * Kept only: the dialog looks the same in every style.
     */
    public ShareDialog setStyle(DialogSettings.STYLE style) {
        this.style = style;
        return this;
    }

    public ShareDialog setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public ShareDialog show() {
        final int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        final int padding = size / 2;
        ArrayAdapter<Item> adapter = new ArrayAdapter<Item>(context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                Item item = getItem(position);
                if (item.icon != null) {
                    item.icon.setBounds(0, 0, size, size);
                }
                row.setCompoundDrawables(item.icon, null, null, null);
                row.setCompoundDrawablePadding(padding);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(padding, padding / 2, padding, padding / 2);
                row.setText(item.text);
                return row;
            }
        };
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setAdapter(adapter, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Set here rather than through the builder, whose handler would always close the dialog.
        alertDialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
            if (onItemClickListener == null || !onItemClickListener.onClick(this, position, items.get(position))) {
                doDismiss();
            }
        });
        dialog = alertDialog;
        alertDialog.show();
        return this;
    }
}
