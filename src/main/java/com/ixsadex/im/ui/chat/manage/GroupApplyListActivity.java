/*
 * Lists the pending join requests of one group and lets the user approve them. The router fills
 * chatId while the layout is being set. onInitView then builds the adapter over applyList and
 * calls configureWindow, whose callback keeps only the SDK's pending requests for that group and
 * appends them. Tapping a row flips that entity's check flag. The button sends accept for every
 * ticked entity, or for every loaded one when the "all" box is ticked, and removes each row once
 * its accept succeeds.
 */
package com.ixsadex.im.ui.chat.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.im.R;
import com.ixsadex.im.R2;
import com.ixsadex.im.adapter.group.GroupApplyListAdapter;
import com.ixsadex.im.entity.group.GroupApplyEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsadex.baselib.utils.ToastUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupPendencyGetParam;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.ext.group.TIMGroupPendencyListGetSucc;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached by this path; GroupManageActivity navigates here and passes the group id under "chatId".
 */
@Route(name = "加群申请列表", path = "/IXSADEX_IM/GroupApplyListActivity")
public class GroupApplyListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.group_apply_recycler)
    RecyclerView mRecycler;
    /**
     * When ticked, the approve button treats every loaded request as ticked, whatever the rows'
     * own flags are.
     */
    @BindView(R2.id.group_apply_all)
    CheckBox mAll;
    @BindView(R2.id.group_apply_btn)
    TextView mBtn;

    /**
     * Group whose requests are kept. The generated injector sets it from the "chatId" intent
     * extra, and it is compared with each pending item's group id.
     */
    @Autowired
    public String chatId;

    /**
     * Backing list handed to the adapter. It is created in onInitData, so onInitData must run
     * before onInitView builds the adapter.
     */
    List<GroupApplyEntity> applyList;
    GroupApplyListAdapter adapter;
    /**
     * Starts at 1 and grows by one on each load-more request.
     */
    private int pageIndex = 1;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // Must run before anything reads chatId, because it fills that field from the launching
        // intent through the generated injector.
        ARouter.getInstance().inject(this);
        return R.layout.im_activity_group_apply_list;
    }

    @Override
    public void showTitle(CommonTitleBar mCommonTitleBar) {
        super.showTitle(mCommonTitleBar);
        mCommonTitleBar.getCenterTextView().setText("申请列表");
    }

    @Override
    public void onInitData() {
        applyList = new ArrayList<>();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        adapter = new GroupApplyListAdapter(applyList);
        mRecycler.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        // Load-more callbacks arrive at onLoadMoreRequested, which bumps pageIndex and fetches
        // again.
        adapter.setOnLoadMoreListener(this, mRecycler);
        // A tap on a request ticks or unticks it for the approve button.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                GroupApplyEntity entity = adapter.getData().get(position);
                entity.setCheck(!entity.isCheck());
                // Redraws only the tapped row, so its checkbox shows the new flag.
                adapter.notifyItemChanged(position);
            }
        });
        // First fetch; its result arrives later, in the callback inside configureWindow.
        configureWindow();
    }

    /**
     * Fetches pending join requests and appends those for chatId to the adapter. On an error
     * the message is shown and load-more is marked failed so it can be retried.
     */
    private void configureWindow() {
        TIMGroupPendencyGetParam param = new TIMGroupPendencyGetParam();
        param.setNumPerPage(pageIndex);
        param.setNumPerPage(0);
        TIMGroupManager.getInstance().getGroupPendencyList(param, new TIMValueCallBack<TIMGroupPendencyListGetSucc>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.showShort(desc);
                adapter.loadMoreFail();
            }

            @Override
            public void onSuccess(TIMGroupPendencyListGetSucc timGroupPendencyListGetSucc) {
                List<GroupApplyEntity> entities = new ArrayList<>();
                List<TIMGroupPendencyItem> timGroupPendencyItems = timGroupPendencyListGetSucc.getPendencies();
                // Keep only the pending requests of this group
                for (TIMGroupPendencyItem item:timGroupPendencyItems){
                    // chatId is the receiver, so it must already be set when the answer arrives.
                    // Items of other groups are dropped: for example, three pending items of which
                    // one belongs to this group add a single row.
                    if (chatId.equals(item.getGroupId())){
                        entities.add(new GroupApplyEntity(item));
                    }
                }
                // addData appends, so a repeat fetch adds its rows after the ones already shown.
                adapter.addData(entities);
                // One answer holds every pending request, so there is no further page to ask for.
                adapter.loadMoreEnd();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex += 1;
        // Each further request reuses the same fetch and filter path as the first load.
        configureWindow();
    }

    @OnClick(R2.id.group_apply_btn)
    public void onViewClicked() {
        // Approves the ticked requests, or all of them when "all" is ticked.
        for (final GroupApplyEntity entity : new ArrayList<>(adapter.getData())) {
            // The loop runs over a copy because each successful accept removes its row from the
            // adapter's list, which would otherwise change under the loop.
            if (mAll.isChecked() || entity.isCheck()) {
                entity.getItem().accept("", new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtils.showShort(desc);
                    }

                    @Override
                    public void onSuccess() {
                        // Looks the row up again when the callback runs instead of keeping its
                        // position, because earlier removals shift rows. For example, with ticked
                        // rows at 0 and 2, once row 0 goes the second one sits at 1.
                        adapter.remove(adapter.getData().indexOf(entity));
                    }
                });
            }
        }
    }
}
