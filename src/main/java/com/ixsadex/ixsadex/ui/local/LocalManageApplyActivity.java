/*
 * Shows the station-master application page for one address and lets the user continue. addresId
 * is injected from the route extras in setContentLayout. onInitData creates the empty list that
 * the adapter wraps, and onInitView starts the query and attaches the adapter. The query result
 * replaces the adapter's data and disables the next button if any entry reports a false result.
 * Next routes to the reason screen with type 1, and the description view opens a fixed web page.
 */
package com.ixsadex.ixsadex.ui.local;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.local.LocalManageApplyAdapter;
import com.ixsadex.ixsadex.entity.local.LocalManageApplyEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.local.QueryApplyDescApi;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.webview.X5WebViewActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**************************************************************
 * @description : 申请站长页面 <br>
 **************************************************************/
@Route(name = "站长申请", path = "/IXSADEX/LocalManageApplyActivity")
public class LocalManageApplyActivity extends BaseActivity {
    /**
     * Address id filled by the generated injector from the "addresId" extra; it stays 0 when the
     * extra is missing.
     */
    @Autowired
    public int addresId;
    @BindView(R.id.local_manage_apply_recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.local_manage_apply_next)
    public TextView mNext;
    @BindView(R.id.local_manage_apply_desc)
    public TextView mDesc;

    public LocalManageApplyAdapter adapter;

    /**
     * List given to the adapter when it is built; query results are passed through setNewData
     * rather than added here.
     */
    public List<LocalManageApplyEntity> entities;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        return R.layout.ixsadex_activity_local_manage_apply;
    }

    @Override
    public void onInitData() {
        entities = new ArrayList<>();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // The request callback uses adapter, which is assigned on the next line, so the response
        // must not arrive before this method returns.
        inflateLayout(addresId);
        adapter = new LocalManageApplyAdapter(entities);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(adapter);
    }

    /**
     * Queries the entries for the given address. The next button stays enabled unless an entry's
     * isResult is false, and nothing here enables it again.
     */
    private void inflateLayout(int addresId) {
        QueryApplyDescApi api = new QueryApplyDescApi();
        api.setAddress_id(addresId);
        api.setBaseCallBack(new IxsaDexCallBack<List<LocalManageApplyEntity>>() {
            @Override
            public void onSuccess(List<LocalManageApplyEntity> o) {
                // setNewData sits inside the loop, so it runs once per entry with the whole list.
                // With three entries where the second is false, the button is disabled and
                // setNewData runs three times. An empty list leaves the adapter and the button
                // unchanged.
                for (LocalManageApplyEntity entity : o) {
                    if (!entity.isResult()) {
                        mNext.setEnabled(false);
                    }
                    adapter.setNewData(o);
                }
            }
        }).ToHttp();
    }

    @Override
    public void showTitle(CommonTitleBar commonTitleBar) {
        super.showTitle(commonTitleBar);
        commonTitleBar.getCenterTextView().setText("申请站长");
    }

    @OnClick({R.id.local_manage_apply_next, R.id.local_manage_apply_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Passes the address id on with type 1, which the reason screen uses to choose the
            // application endpoint, hint and title.
            case R.id.local_manage_apply_next:
                ARouter.getInstance()
                        .build("/IXSADEX/LocalManageReasonActivity")
                        .withInt("addresId", addresId)
                        .withInt("type", 1)
                        .navigation();
                break;
            // Opens the fixed page in the web view activity by putting its URI in the intent's
            // data.
            case R.id.local_manage_apply_desc:
                String desc = "https://m.site.example/stationmaster.html";
                Uri uri = Uri.parse(desc);
                Intent intent = new Intent(this, X5WebViewActivity.class);
                intent.setData(uri);
                startActivity(intent);
                break;
            default:
        }
    }
}
