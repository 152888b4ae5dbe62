/** Replacement for Kongzue DialogV3 (not served by the registry): only the members this app calls. */
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.util.BaseDialog;

/**
 * Short tip: a mark for its type and a message in a dark box, which closes itself after a moment.
 * It takes the place of the wait or tip dialog showing before it, and dismiss() closes whichever
 * of them is showing.
 */
public class TipDialog extends BaseDialog {

    public enum TYPE {
        WARNING,
        SUCCESS,
        ERROR
    }

    private static final long SHOW_MILLIS = 1500;
    private static BaseDialog shown;

    private TipDialog(Context context) {
        super(context);
    }

    public static TipDialog show(Context context, int messageResId, TYPE type) {
        return show(context, context.getString(messageResId), type);
    }

    public static TipDialog show(Context context, String message, TYPE type) {
        TipDialog tipDialog = new TipDialog(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setMinimumWidth((int) (120 * density));
        int padding = (int) (20 * density);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE0333333);
        background.setCornerRadius(12 * density);
        box.setBackground(background);
        TextView mark = new TextView(context);
        mark.setText(type == TYPE.SUCCESS ? "✓" : type == TYPE.ERROR ? "✕" : "!");
        mark.setTextColor(Color.WHITE);
        mark.setTextSize(36);
        mark.setGravity(Gravity.CENTER);
        box.addView(mark);
        if (message != null && !message.isEmpty()) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            box.addView(text);
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tipDialog.dialog = dialog;
        replaceShown(tipDialog);
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            synchronized (TipDialog.class) {
                if (shown == tipDialog) {
                    shown = null;
                }
            }
            tipDialog.doDismiss();
        }, SHOW_MILLIS);
        return tipDialog;
    }

    /**
     * Closes the wait or tip dialog that is showing, if any.
     */
    public static void dismiss() {
        replaceShown(null);
    }

    /**
     * Closes the wait or tip dialog that is showing and remembers the next one.
     */
    static synchronized void replaceShown(BaseDialog next) {
        if (shown != null) {
            shown.doDismiss();
        }
        shown = next;
    }
}
