/*
 * Collects a resignation reason and submits it with the address id through the station-master API,
 * reusing the reason layout. The text watcher updates the counter and enables next only for
 * non-empty input. A click shows a wait dialog and sends the request. On success a tip is shown,
 * and after one second both this screen and the apply screen close. On failure the server's
 * message appears and the screen stays open.
 */
package com.ixsadex.ixsadex.ui.local;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.local.ApplyStationmasterApi;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.utils.ActivityManageUtils;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

/**************************************************************
 * @description : 申请辞职页面 <br>
 * 输入辞职理由之后才能提交 <br>
 **************************************************************/
@Route(name = "站长辞职", path = "/IXSADEX/LocalManageResignationActivity")
public class LocalManageResignationActivity extends BaseActivity {
    @Autowired
    public int addresId;
    @BindView(R.id.local_mange_reason_text)
    public EditText mText;
    @BindView(R.id.local_mange_reason_count)
    public TextView mCount;
    @BindView(R.id.local_mange_reason_next)
    public TextView mNext;

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // The counter shows length over 200; 5 characters gives "5/200".
        @Override
        public void afterTextChanged(Editable s) {
            mCount.setText(s.length() + "/200");
            mNext.setEnabled(!onViewTextEmpty(mText));
        }
    };

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // Injection runs before the layout is returned, so addresId is filled by the time a click
        // reads it.
        ARouter.getInstance().inject(this);
        return R.layout.ixsadex_activity_local_manage_reason;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mText.addTextChangedListener(textWatcher);
    }

    @Override
    public void showTitle(CommonTitleBar commonTitleBar) {
        super.showTitle(commonTitleBar);
        commonTitleBar.getCenterTextView().setText("辞职理由");
    }

    @OnClick(R.id.local_mange_reason_next)
    public void onViewClicked() {
        configureWindow();
    }

    /**
     * No URL is set on the request here, unlike the reason screen, so the endpoint comes from the
     * API object's own setting.
     */
    private void configureWindow() {
        WaitDialog.show(this, "");
        ApplyStationmasterApi api = new ApplyStationmasterApi();
        api.setAddress_id(addresId);
        api.setReason(getTextByView(mText));
        api.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onFail(String message) {
                TipDialog.show(LocalManageResignationActivity.this, message, TipDialog.TYPE.ERROR);
            }

            @Override
            public void onSuccess(Object o) {
                TipDialog.show(LocalManageResignationActivity.this, "辞职成功", TipDialog.TYPE.SUCCESS);
                // The 1000 ms delay keeps the success tip visible before the apply screen and this
                // one are finished.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ActivityManageUtils.getInstance().finishActivity(LocalManageApplyActivity.class);
                        LocalManageResignationActivity.this.finish();
                    }
                }, 1000);
            }
        }).ToHttp();
    }
}
