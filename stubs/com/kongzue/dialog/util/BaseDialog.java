/** Replacement for Kongzue DialogV3 (not served by the registry): only the members this app calls. */
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the dialogs: the context they show in and the Android dialog that shows them.
 */
public abstract class BaseDialog {

    protected final Context context;
    protected Dialog dialog;

    protected BaseDialog(Context context) {
        this.context = context;
    }

    /**
     * Closes the dialog if it was shown.
     */
    public void doDismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
