/*
 * Lists the group pages the user manages. The loading layout is shown from initRecyclerView, but
 * the request runs from onResume. So the first showing and every return, for example from the
 * create or edit screens, fetch the full list again and replace all rows. A row passes its id,
 * image, profile and label to the edit screen as route extras.
 */
package com.ixsadex.ixsadex.ui.page.group;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsadex.baselib.base.BaseListActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.page.GroupPageManagementAdapter;
import com.ixsadex.ixsadex.entity.page.GroupPageEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.page.GroupPageListApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The group pages the user manages: a row opens its editor, the title bar's button creates one.
 * The list is reloaded on every return, so edits show.
 */
@Route(path = "/IXSADEX/GroupPageManagementActivity", name = "群页管理")
public class GroupPageManagementActivity extends BaseListActivity implements BaseQuickAdapter.OnItemClickListener {

    public List<GroupPageEntity> pages;
    public GroupPageManagementAdapter adapter;

    @Override
    public void onInitData() {
        pages = new ArrayList<>();
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupPageManagementAdapter(pages);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // No request here; the first load comes from onResume, which follows view setup.
        statusLayoutManager.showLoadingLayout();
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText(R.string.ixsadex_group_page_management_title);
        titleBar.setStatusBarMode(1);
        // The menu item only navigates; the list picks up a new page through the reload in
        // onResume on return.
        addTextMenu(R.id.group_page_management_create, getString(R.string.ixsadex_group_page_management_create), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/IXSADEX/CreateGroupPageActivity").navigation();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return costs one full request.
        loadPages();
    }

    private void loadPages() {
        GroupPageListApi api = new GroupPageListApi();
        api.setBaseCallBack(new IxsaDexCallBack<List<GroupPageEntity>>() {
            @Override
            public void onSuccess(List<GroupPageEntity> data) {
                // Replaces rather than appends, because every call fetches the whole list.
                adapter.setNewData(data);
                if (data == null || data.size() == 0) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    statusLayoutManager.showSuccessLayout();
                }
            }

            @Override
            public void onFail(String msg) {
                // Any failure switches to the error layout, including a refresh after rows were
                // already shown.
                statusLayoutManager.showErrorLayout(msg);
            }
        }).ToHttp();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GroupPageEntity entity = (GroupPageEntity) adapter.getData().get(position);
        // These extra keys are the ones the edit screen reads from its intent.
        ARouter.getInstance().build("/IXSADEX/EditGroupPageActivity")
                .withInt("id", entity.getId())
                .withString("image_url", entity.getImage_url())
                .withString("profile", entity.getProfile())
                .withString("label_name", entity.getLabel_name())
                .navigation();
    }
}
