/** Replacement for Kongzue DialogV3 (not served by the registry): only the members this app calls. */
package com.kongzue.dialog.v3;

import android.app.ProgressDialog;
import android.content.Context;

import com.kongzue.dialog.util.BaseDialog;

/**
 * Spinner with a message that the user cannot close. It stays until TipDialog.dismiss() is
 * called or a tip or another wait dialog takes its place.
 */
public class WaitDialog extends BaseDialog {

    private WaitDialog(Context context) {
        super(context);
    }

    public static WaitDialog show(Context context, int messageResId) {
        return show(context, context.getString(messageResId));
    }

    public static WaitDialog show(Context context, String message) {
        WaitDialog waitDialog = new WaitDialog(context);
        ProgressDialog progress = new ProgressDialog(context);
        progress.setIndeterminate(true);
        progress.setMessage(message);
        progress.setCancelable(false);
        waitDialog.dialog = progress;
        TipDialog.replaceShown(waitDialog);
        progress.show();
        return waitDialog;
    }
}
