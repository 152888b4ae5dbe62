/*
 * Booking screen with a list of three fixed categories on the left and a three-column grid of
 * entries on the right. Selecting a category shows the list cached on that category when it is
 * non-empty, and otherwise fetches it with ReservationApi. Tapping an entry opens its click_url in
 * X5WebViewActivity. mSelectedType holds the latest selection, so a response that arrives late for
 * another category only fills that category's cache.
 */
package com.ixsadex.ixsadex.ui.sort;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.sort.GoodSortLeftAdapter;
import com.ixsadex.ixsadex.adapter.sort.ReservationLeftAdapter;
import com.ixsadex.ixsadex.adapter.sort.ReservationRightAdapter;
import com.ixsadex.ixsadex.entity.sort.ReservationEntity;
import com.ixsadex.ixsadex.entity.sort.ReservationTypeEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.sort.ReservationApi;
import com.ixsadex.baselib.base.LazyFragment;
import com.ixsadex.baselib.webview.X5WebViewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IXSADEX/ReservationFragment", name = "预定服务")

public class ReservationFragment extends LazyFragment {
    @BindView(R.id.reservation_left_recycler)
    public RecyclerView mLeftRecycler;
    @BindView(R.id.reservation_right_recycler)
    public RecyclerView mRightRecycler;

    public ReservationLeftAdapter leftAdapter;
    public List<ReservationTypeEntity> reservationTypes;

    public ReservationRightAdapter rightAdapter;
    public List<ReservationEntity> reservations;

    /**
     * Code of the category the grid should show. It is set before each request and on every click,
     * and compared when a response arrives.
     */
    private int mSelectedType;

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        // Codes 1 to 3 sit at indexes 0 to 2, and loadReservations relies on this order when it
        // caches results at index type - 1.
        reservationTypes = new ArrayList<>();
        reservationTypes.add(new ReservationTypeEntity("酒店", 1, true));
        reservationTypes.add(new ReservationTypeEntity("机票", 2));
        reservationTypes.add(new ReservationTypeEntity("旅游", 3));
        reservations = new ArrayList<>();
    }

    @Override
    public void initView() {
        leftAdapter = new ReservationLeftAdapter(reservationTypes);
        mLeftRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mLeftRecycler.setAdapter(leftAdapter);
        mLeftRecycler.setHasFixedSize(true);

        rightAdapter = new ReservationRightAdapter(reservations);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),3);
        mRightRecycler.setLayoutManager(gridLayoutManager);

        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the adapter passed in, so position indexes the list currently shown,
                // whichever category filled it.
                String path = ((ReservationEntity) adapter.getData().get(position)).getClick_url();
                Uri uri = Uri.parse(path);
                Intent i = new Intent(getActivity(), X5WebViewActivity.class);
                i.setData(uri);
                startActivity(i);
            }
        });
        mRightRecycler.setAdapter(rightAdapter);
        leftAdapter.setOnClickItemListenter(new GoodSortLeftAdapter.onClickItemListenter() {
            @Override
            public void onClick(int position) {
                // Set even when cached data is shown, so a request still running for the previous
                // category no longer updates the grid.
                mSelectedType = leftAdapter.getData().get(position).getType();
                // An empty cached list counts as not loaded and is fetched again.
                if (leftAdapter.getData().get(position).getMdata() != null && leftAdapter.getData().get(position).getMdata().size() > 0) {
                    rightAdapter.setNewData(leftAdapter.getData().get(position).getMdata());
                } else {
                    loadReservations(leftAdapter.getData().get(position).getType());
                }
            }
        });

        // Fills the grid for code 1, the first category, when the screen opens.
        loadReservations(1);
    }

    private void loadReservations(int type) {
        // Set here too, because the first load comes from initView rather than from a click.
        mSelectedType = type;
        ReservationApi reservationApi = new ReservationApi();
        reservationApi.setType(type);
        reservationApi.setBaseCallBack(new IxsaDexCallBack<List<ReservationEntity>>() {
            @Override
            public void onSuccess(List<ReservationEntity> data) {
                if (type == mSelectedType) {
                    rightAdapter.setNewData(data);
                }
                // Results are shown only while their category is still the selected one. They are
                // cached only when the entry at that index really holds this code. With a code
                // outside 1 to 3, get throws IndexOutOfBoundsException.
                if (leftAdapter.getData().get(type - 1).getType() == type) {
                    leftAdapter.getData().get(type - 1).setMdata(data);
                }
            }
        }).ToHttp();
    }

    @Override
    public int initLayoutRes() {
        return R.layout.ixsadex_fragment_reservation;
    }
}
