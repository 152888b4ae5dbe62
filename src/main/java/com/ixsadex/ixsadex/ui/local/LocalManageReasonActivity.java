/*
 * Collects a free-text reason and posts it with the address id to one of three endpoints chosen by
 * the type extra. type picks the hint, the title and the URL. Any other value leaves the hint and
 * title unset and makes the next button do nothing. The text watcher keeps the counter and the
 * button's enabled state in step with the input. On success a tip is shown, and after one second
 * both this screen and the apply screen are closed.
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
 * @description : 理由页面，可申请站长，可辞职，可申诉                          <br>
 **************************************************************/
@Route(name = "站长申请理由", path = "/IXSADEX/LocalManageReasonActivity")
public class LocalManageReasonActivity extends BaseActivity {
    @BindView(R.id.local_mange_reason_text)
    public EditText mText;
    @BindView(R.id.local_mange_reason_count)
    public TextView mCount;
    @BindView(R.id.local_mange_reason_next)
    public TextView mNext;
    @Autowired
    public int type = 0;//1:申请站长   2:申请辞职   3:申诉
    @Autowired
    public int addresId;

    /**
     * On each edit, rewrites the counter as length over 200; 12 characters gives "12/200". Next is
     * enabled only when onViewTextEmpty reports the field as non-empty.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mCount.setText(s.length() + "/200");
            mNext.setEnabled(!onViewTextEmpty(mText));
        }
    };

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // Injection runs here, so type and addresId are set before the hint, title and click
        // handler read them.
        ARouter.getInstance().inject(this);
        return R.layout.ixsadex_activity_local_manage_reason;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mText.addTextChangedListener(textWatcher);
        if (type == 1) {
            mText.setHint("请开始你的竞选宣言~");//申请站长    /api/v1/apply/stationmaster
        } else if (type == 2) {
            mText.setHint("请输入领的辞职理由~");//申请辞职   /api/v1/remove/stationmaster
        } else if (type == 3) {
            mText.setHint("请输入您的申诉理由~");
        }
    }

    @Override
    public void showTitle(CommonTitleBar commonTitleBar) {
        super.showTitle(commonTitleBar);
        if (type == 1) {
            commonTitleBar.getCenterTextView().setText("申请理由");
        } else if (type == 2) {
            commonTitleBar.getCenterTextView().setText("辞职理由");
        } else if (type == 3) {
            commonTitleBar.getCenterTextView().setText("申诉理由");
        }
    }

    /**
     * Chooses the endpoint from type; type 2, for example, posts to the remove endpoint.
     */
    @OnClick(R.id.local_mange_reason_next)
    public void onViewClicked() {
        if (type == 1) {
            submitReason("/api/v1/apply/stationmaster");
        } else if (type == 2) {
            submitReason("/api/v1/remove/stationmaster");
        } else if (type == 3) {
            submitReason("/api/v1/stationmaster/appeal/apply");
        }
    }

    /**
     * Sends the reason and address id to url. On failure the server's message is shown as an error
     * tip and the screen stays open for another try.
     */
    private void submitReason(String url) {
        WaitDialog.show(this, "");
        ApplyStationmasterApi api = new ApplyStationmasterApi();
        api.setAddress_id(addresId);
        api.setReason(getTextByView(mText));
        api.setUrl(url);
        api.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onFail(String message) {
                TipDialog.show(LocalManageReasonActivity.this, message, TipDialog.TYPE.ERROR);
            }

            @Override
            public void onSuccess(Object o) {
                TipDialog.show(LocalManageReasonActivity.this, "申请成功", TipDialog.TYPE.SUCCESS);
                // The one-second delay keeps the success tip visible. The apply screen is finished
                // through the activity manager before this one, so both leave the stack.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ActivityManageUtils.getInstance().finishActivity(LocalManageApplyActivity.class);
                        LocalManageReasonActivity.this.finish();
                    }
                }, 1000);
            }
        }).ToHttp();
    }

}
