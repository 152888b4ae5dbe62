/*
 * Lists brands the user may want to follow, lazily loaded and paged. loadData and load-more both
 * call loadBrands, which reads the shared page counter. Page 1 replaces the adapter's list and
 * chooses the success or empty layout; later pages append to it. A failed later page steps the
 * counter back. Tapping a row opens that brand's page, and the row's button toggles following by
 * the brand's user id.
 */
package com.ixsadex.ixsadex.ui.user.follow;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.user.follow.SuggestdFollowBrandAdapter;
import com.ixsadex.ixsadex.entity.user.follow.InterestBrandEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.user.follow.QueryInterestBrandApi;
import com.ixsadex.baselib.base.LazyListFragment;
import com.ixsadex.baselib.network.api.FollowApi;
import com.ixsadex.im.network.IMCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐的关注 品牌
 */
@Route(path = "/IXSADEX/SuggestedFollowBrandFragment", name = "感兴趣的品牌")
public class SuggestedFollowBrandFragment extends LazyListFragment implements
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Next page to request. It starts at 1 and only steps back when a later page fails, so page 1
     * is the only request that replaces the list.
     */
    public int page = 1;

    public SuggestdFollowBrandAdapter adapter;
    /**
     * The adapter starts with this list, but on page 1 setNewData hands the adapter the response
     * list instead.
     */
    public List<InterestBrandEntity> brands;

    @Override
    public void initData() {
        brands = new ArrayList<>();
    }

    @Override
    public void initRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setBackgroundColor(Color.parseColor("#F3F6FA"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SuggestdFollowBrandAdapter(brands);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setEnableLoadMore(true);
        // Scrolling to the end triggers onLoadMoreRequested until loadMoreEnd is called.
        adapter.setOnLoadMoreListener(this,mRecyclerView);
    }

    @Override
    public void loadData() {
        loadBrands();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        InterestBrandEntity entity = (InterestBrandEntity) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.item_search_brand_btn:
                /**
                 * 切换关注状态
                 */
                toggleFollow(entity.isIs_follow(),entity.getUser_id(),position);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The brand page is opened by the brand's user id, the same id the follow toggle uses.
        InterestBrandEntity entity = (InterestBrandEntity) adapter.getData().get(position);
        ARouter.getInstance().build("/IXSADEX/BrandPageActivity")
                .withInt("id",entity.getUser_id())
                .navigation();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before loading, so loadBrands requests the new page.
        page++;
        loadBrands();
    }

    /**
     * 感兴趣的品牌列表
     */
    private void loadBrands() {
        QueryInterestBrandApi api = new QueryInterestBrandApi();
        api.setPage(page);
        api.setBaseCallBack(new IxsaDexCallBack<List<InterestBrandEntity>>() {
            @Override
            public void onSuccess(List<InterestBrandEntity> entity) {
                // An empty or null result ends paging on any page; on page 1 the empty layout is
                // shown as well.
                if (entity == null || entity.size() <= 0) {
                    adapter.loadMoreEnd();
                }
                if (page == 1) {
                    adapter.setNewData(entity);
                    if (entity != null && entity.size() > 0) {
                        statusLayoutManager.showSuccessLayout();
                    }else {
                        statusLayoutManager.showEmptyLayout();
                    }
                }else {
                    adapter.addData(entity);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Only a load-more in progress needs its footer reset, so the first load skips
                // this.
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                // A failed later page undoes the increment so the next attempt asks for the same
                // page (a failed page 3 sets page back to 2, and the retry requests 3 again). A
                // failed page 1 shows the error layout instead.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                } else {
                    statusLayoutManager.showErrorLayout(errMsg);
                }
            }
        }).ToHttp();
    }

    // 关注
    private void toggleFollow(boolean follow, int user_id, int position) {
        FollowApi followApi = new FollowApi();
        // Uses follow type 4 and sends the current flag; the row is flipped only on success.
        followApi.setType(4);
        followApi.setFollow_id(user_id);
        followApi.setFollow(follow);
        followApi.setBaseCallBack(new IMCallBack() {
            @Override
            public void onSuccess(Object result) {
                // Inverts the flag that was sent and redraws only that row.
                adapter.getData().get(position).setIs_follow(!follow);
                adapter.notifyItemChanged(position);
            }
        }).ToHttp();
    }
}
