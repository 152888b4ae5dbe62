/*
 * Shows the deletion notice, whose text comes entirely from its layout; the code only sets the
 * title from a string resource and the status bar mode, and leaves both init hooks empty.
 */
package com.ixsadex.ixsadex.ui.user.account.delete;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ixsadex.R;

/**
 * The account deletion notice: what deleting an account removes, as text.
 */
@Route(path = "/IXSADEX/DeleteAccountDescActivity", name = "注销须知")
public class DeleteAccountDescActivity extends BaseActivity {

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_delete_account_desc;
    }

    @Override
    public void onInitData() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText(R.string.ixsadex_delete_account_desc_title);
        // Uses the same status bar mode 1 as the other screens in this group.
        titleBar.setStatusBarMode(1);
    }
}
