/*
 * Shows the deletion conditions from a string array resource in a vertical RecyclerView, and
 * routes its two buttons to the notice screen and to the application screen. onInitData fills the
 * conditions list before onInitView hands it to the adapter, so the order of these two hooks
 * matters. Nothing is checked on this screen; the next step opens whether or not the conditions
 * hold.
 */
package com.ixsadex.ixsadex.ui.user.account.delete;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.user.account.DeleteAccountAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Account deletion, first step: the conditions an account must meet, a link to the deletion
 * notice (DeleteAccountDescActivity) and the button that goes on to the application.
 */
@Route(path = "/IXSADEX/DeleteAccountActivity", name = "注销账号")
public class DeleteAccountActivity extends BaseActivity implements View.OnClickListener {

    public List<String> conditions;
    public DeleteAccountAdapter adapter;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_delete_account;
    }

    @Override
    public void onInitData() {
        // Arrays.asList gives a fixed-size view of the array; wrapping it in an ArrayList gives a
        // list that can grow.
        conditions = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.ixsadex_delete_account_conditions)));
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.delete_account_recycler);
        // Without a layout manager RecyclerView lays out nothing; a vertical LinearLayoutManager
        // puts one condition on each row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeleteAccountAdapter(conditions);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.delete_account_desc).setOnClickListener(this);
        findViewById(R.id.delete_account_next).setOnClickListener(this);
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText(R.string.ixsadex_delete_account_title);
        titleBar.setStatusBarMode(1);
    }

    @Override
    public void onClick(View v) {
        // Both targets open on top of this screen, so going back returns here.
        switch (v.getId()) {
            case R.id.delete_account_desc:
                ARouter.getInstance().build("/IXSADEX/DeleteAccountDescActivity").navigation();
                break;
            case R.id.delete_account_next:
                ARouter.getInstance().build("/IXSADEX/DeleteAccountApplyActivity").navigation();
                break;
        }
    }
}
