/*
 * Shows one decoration category, chosen by the routed type, as a four-column paged grid.
 * initRecyclerView builds the adapter and starts the first load. loadData restarts at page 1 and
 * onLoadMoreRequested advances the page; both go through requestData, which replaces the list for
 * page 1 and appends for later pages. A tapped item is reported to the parent
 * DecorationShopFragment through onUseComponents. That parent drives setSelect and onClearSelect
 * to keep this tab in step with its other tabs.
 */
package com.ixsadex.ixsadex.ui.shop.decoration;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.adapter.shop.ComponentsAdapter;
import com.ixsadex.ixsadex.entity.shop.decoraion.ComponentsEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.shop.AppearancesApi;
import com.ixsadex.ixsadex.widget.BlankLoadVIew;
import com.ixsadex.baselib.base.LazyListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v3.TipDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IXSADEX/ComponentsFragment", name = "装扮零件")
public class ComponentsFragment extends LazyListFragment implements BaseQuickAdapter.RequestLoadMoreListener, ComponentsAdapter.onClickShopListener {
    /**
     * Category code sent with every request and passed to the parent when an item is used. It
     * stays 0 until router injection has run.
     */
    @Autowired
    public int type;
    /**
     * 1-based number of the page being asked for. requestData and its callbacks share it.
     */
    public int page = 1;
    public List<ComponentsEntity> entities;
    public ComponentsAdapter adapter;

    @Override
    public void initData() {
        entities = new ArrayList<>();
    }

    @Override
    public int initLayoutRes() {
        // Fills type from the routed arguments; this must happen before any request uses type.
        ARouter.getInstance().inject(this);
        return super.initLayoutRes();
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Starts from the entities list, which is empty at first. Later answers replace or extend
        // the adapter's data through setNewData and addData.
        adapter = new ComponentsAdapter(entities);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new BlankLoadVIew());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // The loading layout stays until a page-1 answer switches it to content or empty, or a
        // failure at page 1 shows the error.
        statusLayoutManager.showLoadingLayout();
        adapter.setOnClickShopListener(this);
        loadData();
    }

    @Override
    public void loadData() {
        page = 1;
        requestData();
    }

    private void requestData() {
        AppearancesApi appearancesApi = new AppearancesApi();
        appearancesApi.setType(type);
        appearancesApi.setPage(page);
        // The shown tab asks for page 1 twice (here and on its first visit); the second answer
        // may come after load more has moved page on.
        final int asked = page;
        appearancesApi.setBaseCallBack(new IxsaDexCallBack<List<ComponentsEntity>>() {
            @Override
            public void onSuccess(List<ComponentsEntity> data) {
                // Chosen by the page this request asked for, not by the current field. Example:
                // page 1 is requested, load more moves page to 2 and asks again, and then page 1
                // answers. That answer still resets the list rather than appending.
                if (asked == 1) {
                    if (data != null && data.size() != 0) {
                        statusLayoutManager.showSuccessLayout();
                    } else {
                        statusLayoutManager.showEmptyLayout();
                    }
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                // A null or empty answer ends paging, so no further load-more fires. Otherwise the
                // footer's loading state is finished only if it is showing.
                if (data == null || data.size() == 0) {
                    adapter.loadMoreEnd();
                } else if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String error) {
                // A failure while page is 1 shows the error in the empty layout; otherwise the
                // callback's own failure handling runs.
                if (page == 1) {
                    statusLayoutManager.showEmptyLayout(error);
                } else {
                    super.onFail(error);
                }
                // A failed later page is asked for again by the next load-more.
                if (asked != 1) {
                    // Example: page 3 fails, so page goes back to 2, and the next
                    // onLoadMoreRequested raises it to 3 again.
                    page = asked - 1;
                }
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }
        }).ToHttp();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so that requestData sends the new page number.
        page++;
        requestData();
    }

    @Override
    public void onUseComponents(ComponentsEntity entity) {
        // Acts only when the fragment sits inside a DecorationShopFragment, which records the item
        // as the choice for this tab's type.
        if (getParentFragment() instanceof DecorationShopFragment) {
            if (type == 2) {
                ((DecorationShopFragment) getParentFragment()).setImageView(type, entity);
            } else {
                ((DecorationShopFragment) getParentFragment()).setImageView(type, entity);
            }
        }
    }

    public void onClearSelect() {
        // adapter is null until initRecyclerView has run, so the call is skipped then.
        if (adapter != null) {
            adapter.onClearSelect();
        }
    }

    @Override
    public void onFailPrompt() {
        // The cast requires the host activity to be an AppCompatActivity.
        TipDialog.show(((AppCompatActivity) getActivity()), "暂未获得此装扮", TipDialog.TYPE.ERROR);
    }

    /**
     * Returns the first loaded item flagged as used, or null when none is. adapter must already
     * exist, so initRecyclerView has to have run.
     */
    public ComponentsEntity getSelect() {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).isUsed() == true) {
                return adapter.getData().get(i);
            }
        }
        return null;
    }

    /**
     * Marks every loaded item whose parent_id equals id as used and all others as unused, then
     * redraws the grid. Each match is also sent to the parent through onUseComponents, which
     * stores it under this tab's type. With several matches, the last one stays stored, and only
     * items already loaded can match.
     */
    public void setSelect(int id) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getParent_id() == id) {
                    adapter.getData().get(i).setUsed(true);
                    onUseComponents(adapter.getData().get(i));
                } else {
                    adapter.getData().get(i).setUsed(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
