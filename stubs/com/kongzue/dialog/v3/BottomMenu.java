/** Replacement for Kongzue DialogV3 (not served by the registry): only the members this app calls. */
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

import java.util.Arrays;
import java.util.List;

/**
 * Menu of text items with a cancel button, shown at the bottom of the screen as an AlertDialog
 * list. Choosing an item closes the menu and tells the listener.
 */
public class BottomMenu extends BaseDialog {

    private TextView titleView;

    private BottomMenu(Context context) {
        super(context);
    }

    public static BottomMenu show(Context context, String[] menus, OnMenuItemClickListener listener) {
        return show(context, Arrays.asList(menus), listener);
    }

    public static BottomMenu show(Context context, List<String> menus, OnMenuItemClickListener listener) {
        BottomMenu bottomMenu = new BottomMenu(context);
        // The title is set after showing, so its view is there from the start and hidden until then.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        bottomMenu.titleView = new TextView(context);
        bottomMenu.titleView.setGravity(Gravity.CENTER);
        bottomMenu.titleView.setPadding(padding, padding, padding, padding / 2);
        bottomMenu.titleView.setVisibility(View.GONE);
        final String[] items = menus.toArray(new String[0]);
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setCustomTitle(bottomMenu.titleView)
                .setItems(items, (d, which) -> {
                    if (listener != null) {
                        listener.onClick(items[which], which);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomMenu.dialog = alertDialog;
        alertDialog.show();
        return bottomMenu;
    }

    public BottomMenu setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }
}
