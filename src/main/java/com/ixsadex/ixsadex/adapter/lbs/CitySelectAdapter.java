/*
 * Drives a city picker list with two item types: type 1 is a header row holding its own
 * four-column grid of cities, and type 2 is a single city line. Clicks from the grid and from the
 * lines all go to one onClickCityListener, set through setOnClickCityListener, which receives
 * either the chosen entity or a locate request. Each header holder builds its nested
 * CitySelectHeadAdapter on its first bind. Later binds only swap in the entity's city list, so a
 * recycled header reuses the same grid.
 */
package com.ixsadex.ixsadex.adapter.lbs;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.lbs.CitySelectEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CitySelectAdapter extends BaseMultiItemQuickAdapter<CitySelectEntity, CitySelectAdapter.ViewHolder> {

    /**
     * Read when a click happens, not when the click listeners are created, so setting or replacing
     * it after rows are bound still takes effect. While it is null, every click is ignored.
     */
    public onClickCityListener clickCityListener;

    public CitySelectAdapter(List<CitySelectEntity> data) {
        super(data);
        //1为头部，2为城市列表
        addItemType(1, R.layout.ixsadex_item_cityselect_head_layout);
        addItemType(2, R.layout.ixsadex_item_cityselect_body);
    }

    /**
     * 点击一级城市
     */
    public View.OnClickListener getClickListener(CitySelectEntity entity) {
        // A new listener is created on each bind and captures that row's entity, so a recycled
        // line view always reports the city it currently shows.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCityListener != null) {
                    clickCityListener.onClickCity(entity);
                }
            }
        };
    }

    public void setOnClickCityListener(onClickCityListener clickCityListener) {
        this.clickCityListener = clickCityListener;
    }

    @Override
    public void convert(@NonNull ViewHolder helper, CitySelectEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setNewData(item.getCityList());
                break;
            case 2:
                helper.bodyText.setText(item.getName());
                helper.bodyText.setOnClickListener(getClickListener(item));
                // The arrow appears only for cities that have children. The else branch is needed
                // because the view may be recycled from a row that showed the arrow.
                if (item.isChildren()) {
                    helper.setDrawable();
                } else {
                    helper.clearDrawable();
                }
                break;
        }
    }

    public class ViewHolder extends BaseViewHolder {
        public RecyclerView headRecycler;
        public CitySelectHeadAdapter headAdapter;
        public List<CitySelectEntity> headData;
        public TextView bodyText;

        public Drawable arrowDrawable;

        public ViewHolder(View itemView) {
            super(itemView);
            headRecycler = itemView.findViewById(R.id.cityselect_head_recycler);
            bodyText = itemView.findViewById(R.id.cityselect_body_tv);

            // Loaded once per holder and given bounds equal to its minimum size, because
            // setCompoundDrawables draws a drawable using bounds that must already be set.
            arrowDrawable = mContext.getResources().getDrawable(R.mipmap.ic_next_gray);
            arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        }

        public void clearDrawable() {
            bodyText.setCompoundDrawables(null, null, null, null);
        }

        public void setDrawable() {
            bodyText.setCompoundDrawables(null, null, arrowDrawable, null);
        }

        public void setNewData(List<CitySelectEntity> data) {
            // The grid is built lazily on the first header bind, so the item click listener,
            // layout manager and adapter are attached only once per holder. Every bind then ends
            // in setNewData.
            if (headAdapter == null) {
                headData = new ArrayList<>();
                headAdapter = new CitySelectHeadAdapter(headData);
                headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (clickCityListener != null) {
                            // The entity is read from the nested adapter's current data, so the
                            // position refers to whatever list setNewData supplied last.
                            CitySelectEntity entity = (CitySelectEntity) adapter.getData().get(position);
                            //id为17的是定位入口
                            if (entity.getId()==17){
                                clickCityListener.onClicklocate();
                            }else {
                                clickCityListener.onClickCity(entity);
                            }
                        }
                    }
                });
                headRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
                headRecycler.setAdapter(headAdapter);
            }

            headAdapter.setNewData(data);
        }

    }

    /**
     * Implemented by the host. onClickCity receives a city from a body line or from a header grid
     * cell. onClicklocate is reached only from the header grid cell whose id is 17.
     */
    public interface onClickCityListener {
        void onClickCity(CitySelectEntity entity);
        void onClicklocate();
    }
}
