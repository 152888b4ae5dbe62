/*
 * Lists local pages one server page at a time. initRecyclerView wires the adapter and starts the
 * first load, and onLoadMoreRequested advances page and loads again. The callback in loadPages
 * either replaces the rows (page 1) or appends them. page is the state these calls share, and a
 * failed later page rolls it back so the next load-more asks for the same page again. Follow and
 * chat act on the tapped row's entity, and a row tap opens the location page for that entity's id.
 */
package com.ixsadex.ixsadex.ui.page;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsadex.baselib.base.BaseListActivity;
import com.ixsadex.baselib.network.api.FollowApi;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.im.network.IMCallBack;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.page.localPageAdapter;
import com.ixsadex.ixsadex.entity.local.LocalPageEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.page.LocalPageListApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The local pages (pages of places), paged, with their fans and follow state; a row follows its
 * page, joins its group chat or opens its location page.
 */
@Route(path = "/IXSADEX/LocalPageActivity", name = "地区页")
public class LocalPageActivity extends BaseListActivity implements BaseQuickAdapter.RequestLoadMoreListener
        , BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * 1-based number of the last page requested; loadPages sends it unchanged and the callbacks
     * read it to tell a first load from a load-more.
     */
    public int page = 1;
    public List<LocalPageEntity> pages;
    public localPageAdapter adapter;

    @Override
    public void onInitData() {
        pages = new ArrayList<>();
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new localPageAdapter(pages);
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        // The loading layout stays until the first reply picks the empty, success or error layout.
        statusLayoutManager.showLoadingLayout();
        loadPages();
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText(R.string.ixsadex_local_page_title);
        titleBar.setStatusBarMode(1);
    }

    private void loadPages() {
        LocalPageListApi api = new LocalPageListApi();
        api.setPage(page);
        api.setBaseCallBack(new IxsaDexCallBack<List<LocalPageEntity>>() {
            @Override
            public void onSuccess(List<LocalPageEntity> data) {
                // Page 1 is the first load, so it replaces the data and chooses the layout; later
                // pages only append.
                if (page == 1) {
                    adapter.setNewData(data);
                    if (data == null || data.size() == 0) {
                        statusLayoutManager.showEmptyLayout();
                    } else {
                        statusLayoutManager.showSuccessLayout();
                    }
                } else if (data != null) {
                    adapter.addData(data);
                }
                // A null or empty page ends load-more so the list stops asking. Otherwise the
                // load-more footer is completed only while a load-more is running, which the first
                // load is not.
                if (data == null || data.size() == 0) {
                    adapter.loadMoreEnd();
                } else if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String msg) {
                if (page == 1) {
                    statusLayoutManager.showErrorLayout(msg);
                } else {
                    // Undoes the increment made by onLoadMoreRequested. If page 3 fails, page
                    // drops back to 2, and the next load-more raises it to 3 again.
                    page--;
                    super.onFail(msg);
                    adapter.loadMoreFail();
                }
            }
        }).ToHttp();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        loadPages();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // this.adapter is needed because the parameter named adapter shadows the field.
        LocalPageEntity item = this.adapter.getData().get(position);
        if (view.getId() == R.id.local_page_follow) {
            toggleFollow(item, position);
        } else if (view.getId() == R.id.local_page_chat) {
            PageGroupChat.join(this, item.getId());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ARouter.getInstance().build("/IXSADEX/LocationPageActivity")
                .withInt("id", this.adapter.getData().get(position).getId())
                .navigation();
    }

    /**
     * The row's follow state flips once the server accepts.
     */
    private void toggleFollow(final LocalPageEntity item, final int position) {
        FollowApi followApi = new FollowApi();
        followApi.setFollow_id(item.getId());
        // Sends the row's current state, not the wanted one.
        followApi.setFollow(item.isIs_follow());
        followApi.setType(7);
        followApi.setBaseCallBack(new IMCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The flag changes only here, on success, so a rejected request leaves both the
                // entity and the row as they were; notifyItemChanged redraws the row at the
                // position captured at tap time.
                item.setIs_follow(!item.isIs_follow());
                adapter.notifyItemChanged(position);
            }
        }).ToHttp();
    }
}
