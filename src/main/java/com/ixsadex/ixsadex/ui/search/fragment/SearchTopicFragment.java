/*
 * Lists the topics matching a search keyword in a vertical list that loads more pages as it is
 * scrolled. loadData and each load-more request call searchTopics, which sends the keywords, type
 * 6 and the current page. Its callback replaces the list on page 1, appends later pages and ends
 * load-more on an empty page. Tapping a topic opens its topic page by label id. initData must run
 * before initRecyclerView, because the adapter wraps topicList.
 */
package com.ixsadex.ixsadex.ui.search.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.adapter.search.sort.SearchTopicAdapter;
import com.ixsadex.ixsadex.entity.search.sort.SearchTopicEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.search.SearchApi;
import com.ixsadex.baselib.base.LazyListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(name = "搜索-话题", path = "/IXSADEX/SearchTopicFragment")
public class SearchTopicFragment extends LazyListFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private List<SearchTopicEntity> topicList;
    @Autowired
    String keywords;// 搜素关键字
    private SearchTopicAdapter topicAdapter;

    /**
     * The 1-based page number. Load-more raises it and a failed later page lowers it, so a retry
     * asks for the same page.
     */
    private int page = 1;

    @Override
    public void initData() {
        topicList = new ArrayList<>();
    }

    @Override
    public void initRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        topicAdapter = new SearchTopicAdapter(topicList);
        mRecyclerView.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(this);
        topicAdapter.setEnableLoadMore(true);
        topicAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void loadData() {
        searchTopics();
    }

    private void searchTopics() {
        SearchApi searchApi = new SearchApi();
        searchApi.setKeywords(keywords);
        searchApi.setType(6);
        searchApi.setPage(page);
        searchApi.setBaseCallBack(new IxsaDexCallBack<List<SearchTopicEntity>>() {
            @Override
            public void onSuccess(List<SearchTopicEntity> data) {
                // An empty or null page ends load-more. On page 1 it also leads to the empty
                // layout.
                if (data == null || data.size() <= 0) {
                    topicAdapter.loadMoreEnd();
                }
                // Page 1 replaces the data and picks the success or empty layout; later pages are
                // appended.
                if (page == 1) {
                    topicAdapter.setNewData(data);
                    if (data != null && data.size() > 0) {
                        statusLayoutManager.showSuccessLayout();
                    } else {
                        statusLayoutManager.showEmptyLayout();
                    }
                } else {
                    topicAdapter.addData(data);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Only ends a pending load-more footer; a first-page load has none.
                if (topicAdapter.isLoading()) {
                    topicAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                // A later page keeps the loaded list and lets load-more retry the same page; a
                // first-page failure shows the error layout.
                if (page > 1) {
                    page--;
                    topicAdapter.loadMoreFail();
                } else {
                    statusLayoutManager.showErrorLayout(error);
                }
            }
        }).ToHttp();
    }

    @Override
    public void onARouterInject() {
        super.onARouterInject();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchTopicEntity topicEntity = (SearchTopicEntity) adapter.getData().get(position);
        ARouter.getInstance().
                build("/IXSADEX/TopicPageActivity").
                withInt("id", topicEntity.getLabel_id()).
                navigation();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before searching so the next page is sent; onFail undoes this on failure.
        page++;
        searchTopics();
    }
}
