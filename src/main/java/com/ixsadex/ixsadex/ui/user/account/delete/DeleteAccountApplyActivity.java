/*
 * Checks the entered reason and the agreement box, asks once more in a dialog, and only then sends
 * the reason in a deletion request. The request is sent only from the dialog's OK button. A
 * successful response clears the stored user and opens the main route in a fresh task before this
 * screen finishes. Validation and sending are split into two methods so that the confirmation
 * dialog can sit between them.
 */
package com.ixsadex.ixsadex.ui.user.account.delete;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.utils.ToastUtils;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.user.DeleteAccountApi;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

/**
 * Account deletion, the application: a reason and the agreement to the notice are required;
 * after a last confirmation the application is sent, the stored user is forgotten and the main
 * screen opens alone.
 */
@Route(path = "/IXSADEX/DeleteAccountApplyActivity", name = "申请注销")
public class DeleteAccountApplyActivity extends BaseActivity {

    public EditText mReason;
    public CheckBox mAgree;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_delete_account_apply;
    }

    @Override
    public void onInitData() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mReason = findViewById(R.id.delete_account_reason);
        mAgree = findViewById(R.id.delete_account_agree);
        findViewById(R.id.delete_account_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText(R.string.ixsadex_delete_account_apply_title);
        titleBar.setStatusBarMode(1);
    }

    public void submit() {
        // TextUtils.isEmpty treats both null and "" as empty, so an empty field stops here.
        String reason = getTextByView(mReason);
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showShort(R.string.ixsadex_delete_account_reason_empty);
            return;
        }
        // The reason is checked first, so when both are missing only the reason toast appears.
        if (!mAgree.isChecked()) {
            ToastUtils.showShort(R.string.ixsadex_delete_account_agree_first);
            return;
        }
        // show() returns at once; nothing is sent until OK is pressed, and no listener is set for
        // the cancel button.
        MessageDialog.show(this, getString(R.string.ixsadex_delete_account_title), getString(R.string.ixsadex_delete_account_confirm), "确定", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // The reason is captured from submit, so the text sent is the one checked
                        // above even if the field changes while the dialog is open.
                        sendApplication(reason);
                        return false;
                    }
                });
    }

    private void sendApplication(String reason) {
        DeleteAccountApi api = new DeleteAccountApi();
        api.setReason(reason);
        api.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort(R.string.ixsadex_delete_account_done);
                // Cleared before navigating, so the main screen starts without the deleted
                // account's stored user.
                IxsaDexSPUtil.clearUser();
                // A new task with only the main screen: every screen of the deleted account closes.
                ARouter.getInstance().build("/IXSADEX/main")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation();
                // The clear-task flag already removes the old task; finishing here ends this
                // instance explicitly as well.
                finish();
            }
        }).ToHttp();
    }
}
