/*
 * Lists a user's fans page by page through UserFansListApi into a UserFansAdapter. onInitData
 * reads the userId extra, initRecyclerView builds the adapter, shows the loading layout and
 * fetches page 1, and each load-more request raises the shared page counter before fetching. A
 * failed later page lowers the counter again, so the next load-more asks for the same page. A
 * userId of 0 stands for the logged-in user, both in the query and in the adapter's me flag.
 */
package com.ixsadex.ixsadex.ui.user;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsadex.baselib.base.BaseListActivity;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.network.api.FollowApi;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.user.UserFansAdapter;
import com.ixsadex.ixsadex.entity.user.UserFansEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.user.UserFansListApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The fans of a user (extra userId), paged; the row's button follows the fan back or unfollows
 * him, and a row opens the fan's page.
 */
@Route(path = "/IXSADEX/UserFans", name = "粉丝")
public class FansActivity extends BaseListActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    public int userId;
    public int page = 1;
    public List<UserFansEntity> fansList;
    public UserFansAdapter adapter;

    @Override
    public void onInitData() {
        // A missing extra gives 0, which loadFans and setMe both treat as the logged-in user.
        userId = getIntent().getIntExtra("userId", 0);
        fansList = new ArrayList<>();
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserFansAdapter(fansList);
        // The list counts as the user's own when the extra was missing or equals the stored id.
        adapter.setMe(userId == 0 || userId == IxsaDexSPUtil.getUserId());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        statusLayoutManager.showLoadingLayout();
        loadFans();
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText(R.string.ixsadex_user_fans_title);
        titleBar.setStatusBarMode(1);
    }

    private void loadFans() {
        UserFansListApi api = new UserFansListApi();
        api.setId(userId == 0 ? IxsaDexSPUtil.getUserId() : userId);
        api.setPage(page);
        api.setBaseCallBack(new IxsaDexCallBack<List<UserFansEntity>>() {
            @Override
            public void onSuccess(List<UserFansEntity> data) {
                // Page 1 replaces the adapter's data and chooses between the empty and success
                // layouts; later pages only append, and a null later page adds nothing.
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
                // A null or empty page ends load-more for good, for example page 3 with 0 rows; a
                // page with rows completes the current load so the next scroll can request again.
                if (data == null || data.size() == 0) {
                    adapter.loadMoreEnd();
                } else if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String msg) {
                // Only a first-page failure replaces the list with the error layout; later
                // failures keep the rows shown.
                if (page == 1) {
                    statusLayoutManager.showErrorLayout(msg);
                } else {
                    super.onFail(msg);
                    // Undoes the increment from onLoadMoreRequested: page 3 fails, the counter
                    // returns to 2, and the retry asks for 3 again.
                    page--;
                    adapter.loadMoreFail();
                }
            }
        }).ToHttp();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        loadFans();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserFansEntity entity = (UserFansEntity) adapter.getData().get(position);
        ARouter.getInstance().build("/IXSADEX/UserPageActivity")
                .withInt("id", entity.getUser_id())
                .navigation();
    }

    /**
     * A fan followed back is a mutual fan; following (type 3 user) toggles that.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        UserFansEntity entity = (UserFansEntity) adapter.getData().get(position);
        // The current mutual state is sent as the follow flag, and on success the row's flag is
        // flipped locally and only that row is redrawn, without reloading the list.
        boolean following = entity.isEach_other();
        FollowApi followApi = new FollowApi();
        followApi.setFollow_id(entity.getUser_id());
        followApi.setFollow(following);
        followApi.setType(3);
        followApi.setBaseCallBack(new com.ixsadex.im.network.IMCallBack() {
            @Override
            public void onSuccess(Object result) {
                entity.setEach_other(!following);
                adapter.notifyItemChanged(position);
            }
        }).ToHttp();
    }
}
