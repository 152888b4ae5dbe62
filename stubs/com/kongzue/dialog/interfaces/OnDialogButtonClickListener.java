/** Replacement for Kongzue DialogV3 (not served by the registry): only the members this app calls. */
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

/**
 * Told when a dialog button is clicked. Returning true keeps the dialog open.
 */
public interface OnDialogButtonClickListener {

    boolean onClick(BaseDialog baseDialog, View v);
}
