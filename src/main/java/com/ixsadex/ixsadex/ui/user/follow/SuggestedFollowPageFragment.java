/*
 * Lists suggested group pages for the user, lazily loaded and paged through loadPages, which reads
 * the shared page counter and applies the same replace-or-append and step-back-on-failure rules as
 * the brand list. Tapping a row opens a hobby page or a location page, chosen by the page's type.
 * Its two buttons either toggle following the page or join the page's group chat. Joining first
 * fetches a group from the server, then asks the IM presenter to join it, and only then opens the
 * chat.
 */
package com.ixsadex.ixsadex.ui.user.follow;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.user.follow.SuggestdfollowPageAdapter;
import com.ixsadex.ixsadex.entity.im.JoinImEntity;
import com.ixsadex.ixsadex.entity.user.follow.InterestPageEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.page.JoinGroupImApi;
import com.ixsadex.ixsadex.network.api.user.follow.QueryInterestPageApi;
import com.ixsadex.baselib.base.LazyListFragment;
import com.ixsadex.baselib.network.api.FollowApi;
import com.ixsadex.im.presentaion.IMCallBack;
import com.ixsadex.im.presentaion.presentaion.GroupManagerPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐的关注 页
 */
@Route(path = "/IXSADEX/SuggestedFollowPageFragment", name = "感兴趣的群页")
public class SuggestedFollowPageFragment extends LazyListFragment implements
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Next page to request. It is raised for each load-more and lowered again when that page
     * fails, so only page 1 replaces the list.
     */
    public int page = 1;

    public SuggestdfollowPageAdapter adapter;
    /**
     * The adapter's initial list; setNewData on page 1 swaps in the response list.
     */
    public List<InterestPageEntity> pages;

    @Override
    public void initData() {
        pages = new ArrayList<>();
    }

    @Override
    public void initRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setBackgroundColor(Color.parseColor("#F3F6FA"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SuggestdfollowPageAdapter(pages);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this,mRecyclerView);
    }

    @Override
    public void loadData() {
        loadPages();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the field adapter, which is typed, so no cast is needed.
        InterestPageEntity entity = this.adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.item_suggestd_follow_page_follow:
                /**
                 * 切换关注状态
                 */
                toggleFollow(entity.getId(),entity.isIs_follow(),position);
                break;
            case R.id.item_suggestd_follow_page_im:
                /**
                 * im
                 */
                joinGroupIm(entity.getId());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InterestPageEntity entity= this.adapter.getData().get(position);
        // Only types 6 and 4 open a screen; any other type does nothing.
        switch (entity.getType()) {
            case 6:
                /**
                 * 喜好页面
                 */
                ARouter.getInstance().build("/IXSADEX/HobbyPageActivity")
                        .withInt("id",entity.getId())
                        .navigation();
                break;
            case 4:
                /**
                 * 地区页
                 */
                ARouter.getInstance().build("/IXSADEX/LocationPageActivity")
                        .withInt("id", entity.getId())
                        .navigation();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before loading; onFail lowers it again if this page fails.
        page++;
        loadPages();
    }

    /**
     * 感兴趣的群页列表
     */
    private void loadPages() {
        QueryInterestPageApi api = new QueryInterestPageApi();
        api.setPage(page);
        api.setBaseCallBack(new IxsaDexCallBack<List<InterestPageEntity>>() {
            @Override
            public void onSuccess(List<InterestPageEntity> entity) {
                // An empty or null result ends paging, including on page 1, where the empty layout
                // follows.
                if (entity == null || entity.size() <= 0) {
                    adapter.loadMoreEnd();
                }
                if (page == 1) {
                    adapter.setNewData(entity);
                    if (entity != null && entity.size() > 0) {
                        statusLayoutManager.showSuccessLayout();
                    } else {
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    // Later pages are appended after the rows already loaded.
                    adapter.addData(entity);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Resets the load-more footer only while a load-more is in progress.
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                // A failed later page steps page back so the retry asks for it again (a failure on
                // page 2 resets page to 1, and the retry requests 2). A failure on page 1 shows
                // the error layout.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                } else {
                    statusLayoutManager.showErrorLayout(errMsg);
                }
            }
        }).ToHttp();
    }

    /**
     * 加入对应的群聊im，然后跳转进去
     *
     * @param id
     */
    private void joinGroupIm(int id) {
        // The wait dialog stays up across both the server call and the IM join.
        WaitDialog.show((AppCompatActivity) getActivity(), "");
        JoinGroupImApi joinGroupImApi = new JoinGroupImApi();
        joinGroupImApi.setObject_id(id);
        joinGroupImApi.setType(4);
        joinGroupImApi.setBaseCallBack(new IxsaDexCallBack<JoinImEntity>() {
            @Override
            public void onSuccess(JoinImEntity entity) {
                // The join uses the group id from the server response, and the chat opens only
                // after the IM join succeeds.
                GroupManagerPresenter.applyJoinGroup(entity.getGroup_id(), "", new IMCallBack() {
                    @Override
                    public void onError(int code, String errMsg) {
                        TipDialog.show((AppCompatActivity) getActivity(), errMsg, TipDialog.TYPE.ERROR);
                    }

                    @Override
                    public void onSuccess() {
                        TipDialog.dismiss();
                        ARouter.getInstance().build("/IXSADEX_IM/ChatActivity")
                                .withInt("type", 2)
                                .withString("id", entity.getGroup_id())
                                .withString("title", entity.getGroup_name())
                                .navigation();
                    }
                });
            }

            @Override
            public void onFail(String errMsg) {
                // A failure of the server call stops the flow before the IM join is tried.
                TipDialog.show((AppCompatActivity) getActivity(), errMsg, TipDialog.TYPE.ERROR);
            }
        }).ToHttp();
    }

    /**
     * 切换关注状态
     *
     * @param userId
     * @param follow_status
     */
    private void toggleFollow(int userId, boolean follow_status, int position) {
        FollowApi followApi = new FollowApi();
        // Uses follow type 7 and sends the current flag; the row changes only on success.
        followApi.setType(7);
        followApi.setFollow_id(userId);
        followApi.setFollow(follow_status);
        followApi.setBaseCallBack(new com.ixsadex.im.network.IMCallBack() {
            @Override
            public void onSuccess(Object result) {
                // Inverts the flag that was sent and redraws only the row at the captured
                // position.
                adapter.getData().get(position).setIs_follow(!follow_status);
                adapter.notifyItemChanged(position);
            }
        }).ToHttp();
    }
}
