/*
 * Shows product categories in two lists: top-level categories on the left, and on the right a
 * three-column grid with the second- and third-level categories of the selected one. initView
 * builds both adapters, then requests the categories; when they arrive the first category is
 * shown. Tapping a left entry calls showChildren with its position, which rebuilds the right list.
 * Tapping a right entry opens the search result screen with that category's id and name. loadData
 * does nothing, so the request runs once per initView.
 */
package com.ixsadex.ixsadex.ui.sort;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.sort.GoodSortLeftAdapter;
import com.ixsadex.ixsadex.adapter.sort.GoodSortRightAdapter;
import com.ixsadex.ixsadex.entity.sort.GoodSortEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.sort.GoodsSortApi;
import com.ixsadex.baselib.base.LazyFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsSortFragment extends LazyFragment {


    @BindView(R.id.sort_good_left_recycler)
    RecyclerView mLeftRecycler;
    @BindView(R.id.sort_good_right_recycler)
    RecyclerView mRightRecycler;



    private List<GoodSortEntity> leftList;
    private List<GoodSortEntity> rightList;
    private GoodSortLeftAdapter leftAdapter;
    private GoodSortRightAdapter rightAdapter;

    @Override
    public int initLayoutRes() {
        return R.layout.ixsadex_fragment_goods_sort;
    }

    @Override
    public void initData() {
        leftList = new ArrayList<>();
        rightList = new ArrayList<>();
    }

    @Override
    public void initView() {
        leftAdapter = new GoodSortLeftAdapter(leftList);
        mLeftRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mLeftRecycler.setAdapter(leftAdapter);
        // Declares that adapter changes do not resize the list itself, so RecyclerView can skip
        // re-measuring its own size on updates.
        mLeftRecycler.setHasFixedSize(true);

        rightAdapter = new GoodSortRightAdapter(rightList);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mRightRecycler.setLayoutManager(layoutManager);


        // Items of type 1 span the full row of the grid
        rightAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // 3 must match the span count given to the GridLayoutManager above; every other
                // entry takes one cell.
                return rightAdapter.getData().get(i).getItemType() == GoodSortEntity.Title ? 3 : 1;
            }
        });

        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                GoodSortEntity goodSortEntity = (GoodSortEntity) adapter.getData().get(position);
                ARouter.getInstance().build("/IXSADEX/SearchGoodsResult")
                        .withString("Category_id", goodSortEntity.getCategory_id())
                        .withString("SearchContent", goodSortEntity.getName())
                        .navigation();
            }
        });

        mRightRecycler.setAdapter(rightAdapter);

        // Called only after both adapters exist, because the reply fills leftAdapter and
        // showChildren fills rightAdapter and scrolls mRightRecycler.
        loadCategories();


        leftAdapter.setOnClickItemListenter(new GoodSortLeftAdapter.onClickItemListenter() {
            @Override
            public void onClick(int position) {
                showChildren(position);
            }
        });
    }

    @Override
    public void loadData() {

    }

    private void loadCategories() {
        GoodsSortApi goodsSortApi = new GoodsSortApi();
        goodsSortApi.setBaseCallBack(new IxsaDexCallBack<List<GoodSortEntity>>() {
            @Override
            public void onSuccess(List<GoodSortEntity> info) {
                leftAdapter.setNewData(info);
                // Shows the first category's children by default when there is at least one
                // entry.
                if (!leftAdapter.getData().isEmpty()) {
                    showChildren(0);
                }
            }


        }).ToHttp();
    }

    /**
     * Flattens the chosen top category into one list, with each second-level entry followed by its
     * own children. Example: children A (with a1, a2) and B (with none) give A, a1, a2, B. Every
     * entry is set to the content item type before it is added.
     */
    private void showChildren(int position) {

        List<GoodSortEntity> secondCategory = leftAdapter.getData().get(position).getChildren();

        List<GoodSortEntity> thirdCategory = new ArrayList<>();

        for (GoodSortEntity second : secondCategory) {

            second.setItemType(GoodSortEntity.content);
            thirdCategory.add(second);
            for (GoodSortEntity third : second.getChildren()) {

                third.setItemType(GoodSortEntity.content);
                thirdCategory.add(third);
            }
        }
        rightAdapter.setNewData(thirdCategory);
        // Returns to the top so that a newly chosen category does not open at the previous
        // category's scroll offset.
        mRightRecycler.scrollToPosition(0);
    }


}
