/** Replacement for Kongzue DialogV3 (not served by the registry): only the members this app calls. */
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * Message box with an OK button and an optional cancel button, shown as an AlertDialog. The OK
 * listener may be set after the dialog is shown; it closes the dialog unless it returns true.
 */
public class MessageDialog extends BaseDialog {

    private String title;
    private String message;
    private String okButton = "确定";
    private String cancelButton;
    private OnDialogButtonClickListener onOkButtonClickListener;

    private MessageDialog(Context context) {
        super(context);
    }

    public static MessageDialog build(Context context) {
        return new MessageDialog(context);
    }

    public static MessageDialog show(Context context, String title, String message, String okButton) {
        return show(context, title, message, okButton, null);
    }

    public static MessageDialog show(Context context, String title, String message, String okButton, String cancelButton) {
        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.title = title;
        messageDialog.message = message;
        messageDialog.okButton = okButton;
        messageDialog.cancelButton = cancelButton;
        return messageDialog.show();
    }

    public MessageDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialog setOkButton(String okButton, OnDialogButtonClickListener listener) {
        this.okButton = okButton;
        this.onOkButtonClickListener = listener;
        return this;
    }

    public MessageDialog setCancelButton(String cancelButton) {
        this.cancelButton = cancelButton;
        return this;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        this.onOkButtonClickListener = listener;
        return this;
    }

    /**
     * Shows the dialog; showing it again keeps the same dialog.
     */
    public MessageDialog show() {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(okButton, null);
            if (cancelButton != null) {
                builder.setNegativeButton(cancelButton, null);
            }
            dialog = builder.create();
        }
        dialog.show();
        // Replaces the AlertDialog's own handler, which would always close the dialog.
        Button ok = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
        ok.setOnClickListener(v -> {
            if (onOkButtonClickListener == null || !onOkButtonClickListener.onClick(this, v)) {
                doDismiss();
            }
        });
        return this;
    }
}
