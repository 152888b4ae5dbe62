/*
 * Shows server-side tag search results for one keyword and one search type as a paged, selectable
 * list. loadData, load-more and the error-layout retry all call requestTags, which sends
 * SearchTagByTypeApi with the current one-based pageNumber. Its callback stamps each result with
 * the type, puts a keyword tag first on page 1, appends later pages, and ends paging when a later
 * page comes back empty. A failed first page shows the error layout, while a failed later page
 * rolls pageNumber back so the next load-more asks for it again. Tapping a row posts the tag as
 * ADD_TAG and finishes both search activities.
 */
package com.ixsadex.ugc.ui.tag.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.LazyListFragment;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.baselib.utils.ActivityManageUtils;
import com.ixsadex.ugc.adapter.post.SearchTagAdapter;
import com.ixsadex.ugc.entity.tag.TagEntity;
import com.ixsadex.ugc.network.UGCCallBack;
import com.ixsadex.ugc.network.api.tag.SearchTagByTypeApi;
import com.ixsadex.ugc.ui.tag.TagSearchActivity;
import com.ixsadex.ugc.ui.tag.TagSearchByTypeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/IXSADEX_UGC/TagByTypeFragment", name = "搜索tag根据分类")
public class TagByTypeFragment extends LazyListFragment implements
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private SearchTagAdapter adapter;

    @Autowired
    public String keyword;
    @Autowired
    public int type;

    private List<TagEntity> tagList;
    /**
     * One-based page number. Page 1 replaces the list, and higher pages append to it.
     */
    private int pageNumber = 1;

    @Override
    public void onARouterInject() {
        super.onARouterInject();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        tagList = new ArrayList<>();
    }

    @Override
    public void onClickStatusLayoutErrorChild(View view) {
        super.onClickStatusLayoutErrorChild(view);
        // Retries with the current pageNumber, which is still 1 because the error layout is shown
        // only for the first page.
        requestTags();
    }

    private void requestTags() {
        SearchTagByTypeApi api = new SearchTagByTypeApi();
        api.setKeywords(keyword);
        api.setSearch_type(type);
        api.setPage_number(pageNumber);
        api.setBaseCallBack(new UGCCallBack<List<TagEntity>>() {
            @Override
            public void onSuccess(List<TagEntity> data) {
                for (TagEntity datum : data) {
                    // Each result takes the fragment's type, so every row records which tab it
                    // came from.
                    datum.setType(type);
                    if (type == 2) {
                        // Type 2 results carry their data in id and goods_title; copying them into
                        // label_id and name gives them the same fields as other tags.
                        datum.setLabel_id(datum.getId());
                        datum.setName(datum.getGoods_title());
                    }

                }
                if (pageNumber == 1) {
                    //添加搜索关键字
                    TagEntity tagEntity = new TagEntity();
                    tagEntity.setLabel_id("0");
                    tagEntity.setName(keyword);
                    tagEntity.setType(8);
                    // Inserts into the response list itself, so the keyword tag with label id "0"
                    // and type 8 becomes row 0.
                    data.add(0, tagEntity);
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                if (data == null || data.size() == 0) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFail(String message) {
                if (pageNumber == 1) {
                    statusLayoutManager.showErrorLayout(message);
                } else {
                    // For example, load-more raises the page to 3 and the request fails; rolling
                    // back to 2 makes the next load-more request page 3 again.
                    pageNumber--;
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Clears the load-more spinner if one is showing.
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }
        }).ToHttp();
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        adapter = new SearchTagAdapter(tagList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void loadData() {
        requestTags();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TagEntity tagEntity = (TagEntity) adapter.getData().get(position);
        EventBus.getDefault().post(new EventBusMsg("ADD_TAG", tagEntity));
        ActivityManageUtils.getInstance().finishActivity(TagSearchByTypeActivity.class);
        ActivityManageUtils.getInstance().finishActivity(TagSearchActivity.class);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advance before the request so the callback sees a page number above 1 and appends.
        pageNumber++;
        requestTags();
    }
}
