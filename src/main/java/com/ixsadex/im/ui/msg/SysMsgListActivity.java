/*
 * Serves as the base of the notice screens: a subclass supplies the notice type, the title and an
 * adapter, while BaseListActivity calls initRecyclerView and showTitle. initRecyclerView sets the
 * adapter, with this activity as its child-click listener, and starts the first load. loadMessages
 * shows the loading layout and asks QuerySystemMsgApi for the type. It then shows the empty
 * layout, the list, or the error layout, and a tap on the error layout runs the load again.
 */
package com.ixsadex.im.ui.msg;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseListActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.im.entity.SysMsgEntity;
import com.ixsadex.im.network.IMCallBack;
import com.ixsadex.im.network.api.QuerySystemMsgApi;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * A list of the user's notices of one type (QuerySystemMsgApi: 1 likes, 2 comments, 3 new
 * followers), in the adapter that the subclass makes; the status layout shows loading, empty and
 * error (tap to load again).
 */
public abstract class SysMsgListActivity extends BaseListActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set from createAdapter in initRecyclerView; subclasses use it after that, for example to
     * redraw one row.
     */
    public BaseQuickAdapter<SysMsgEntity, ?> adapter;

    public abstract int getMsgType();

    public abstract String getTitleText();

    public abstract BaseQuickAdapter<SysMsgEntity, ?> createAdapter();

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before loadMessages runs, because the success callback fills it.
        adapter = createAdapter();
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        loadMessages();
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText(getTitleText());
    }

    @Override
    public void onClickStatusLayoutErrorChild(View view) {
        loadMessages();
    }

    public void loadMessages() {
        statusLayoutManager.showLoadingLayout();
        QuerySystemMsgApi api = new QuerySystemMsgApi();
        api.setType(getMsgType());
        api.setBaseCallBack(new IMCallBack<List<SysMsgEntity>>() {
            @Override
            public void onSuccess(List<SysMsgEntity> messages) {
                // A null reply and an empty reply both count as no notices; the adapter is not
                // touched, so it keeps whatever it held before.
                if (messages == null || messages.isEmpty()) {
                    statusLayoutManager.showEmptyLayout("暂无消息");
                } else {
                    statusLayoutManager.showSuccessLayout();
                    // setNewData replaces the whole list, so a reload after an error does not
                    // append duplicate rows.
                    adapter.setNewData(messages);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                statusLayoutManager.showErrorLayout(msg);
            }
        }).ToHttp();
    }

    /**
     * Opens the page of the user who caused the notice.
     */
    public void openUserPage(SysMsgEntity item) {
        // Routes to the user page with the sender's id as the int extra "id".
        ARouter.getInstance().build("/IXSADEX/UserPageActivity").withInt("id", item.getSender()).navigation();
    }
}
