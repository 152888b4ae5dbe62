/*
 * Shows brands in a vertical list with a letter index bar and floating section headers, and opens
 * a brand page when an entry with a numeric user id is tapped. initData creates the empty list
 * that initView hands to the adapter and to the SuspensionDecoration, so initData has to run
 * first. loadData starts the brand request and shows the loading layout; the callback then shows
 * the success, empty or error layout. On success the fetched list replaces brandList and is pushed
 * to the adapter, index bar and decoration together.
 */
package com.ixsadex.ixsadex.ui.sort;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.sort.BrandSortAdapter;
import com.ixsadex.ixsadex.entity.sort.BranSortEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.sort.BranSortApi;
import com.ixsadex.baselib.base.LazyFragment;
import com.ixsadex.baselib.utils.NumUtil;
import com.ixsadex.baselib.widget.SideBar.IndexBar.widget.IndexBar;
import com.ixsadex.baselib.widget.SideBar.suspension.SuspensionDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class BrandSortFragment extends LazyFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.brand_sort_rv)
    RecyclerView mRv;

    @BindView(R.id.brand_sort_indexbar)
    IndexBar mIndexbar;

    @BindView(R.id.brand_sort_hint)
    TextView mSortHint;

    private LinearLayoutManager layoutManager;
    private BrandSortAdapter adapter;

    private List<BranSortEntity> brandList;
    private SuspensionDecoration decoration;


    @Override
    public int initLayoutRes() {
        return R.layout.ixsadex_fragment_brand_sort;
    }

    @Override
    public void initData() {
        brandList = new ArrayList<>();
    }

    @Override
    public void initView() {
        // The same layout manager instance is set on the list here and given to the index bar
        // below, so the bar works against the list that is actually on screen.
        layoutManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(layoutManager);
        adapter = new BrandSortAdapter(brandList);
        mRv.setAdapter(adapter);
        decoration = new SuspensionDecoration(getContext(), brandList);
        mRv.addItemDecoration(decoration);
        mIndexbar.setmPressedShowTextView(mSortHint).setNeedRealIndex(true).setmLayoutManager(layoutManager);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void loadData() {
        loadBrands();
        statusLayoutManager.showLoadingLayout();
    }


    private void loadBrands() {
        BranSortApi branSortApi = new BranSortApi();
        branSortApi.setBaseCallBack(new IxsaDexCallBack<List<BranSortEntity>>() {
            @Override
            public void onSuccess(List<BranSortEntity> info) {
                if (info != null && info.size() != 0) {
                    statusLayoutManager.showSuccessLayout();
                    // The adapter, index bar and decoration were built around the old list object,
                    // so assigning brandList alone would not update them; each one is handed the
                    // new list below.
                    brandList = info;
                    adapter.setNewData(brandList);
                    mIndexbar.setmSourceDatas(brandList).invalidate();
                    decoration.setmDatas(brandList);
                } else {
                    // A null or zero-length reply counts as empty, not as a failure.
                    statusLayoutManager.showEmptyLayout();
                }
            }

            @Override
            public void onFail(String message) {
                statusLayoutManager.showErrorLayout(message);
            }
        }).ToHttp();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BranSortEntity branSortEntity = (BranSortEntity) adapter.getData().get(position);
        // Only ids that NumUtil reports as numeric are routed: for example "42" opens the brand
        // page with int id 42, and any other id makes the tap do nothing.
        boolean isNumeric = NumUtil.isNumeric(branSortEntity.getUser_id());
        if (isNumeric) {
            ARouter.getInstance().build("/IXSADEX/BrandPageActivity").withInt("id", Integer.valueOf(branSortEntity.getUser_id())).navigation();
        }

    }

    @Override
    public View setupStatusLayoutManager() {
        return mRv;
    }
}
