/*
 * Shows one goods item by the goodsId extra and offers its notes and purchase. setContentLayout
 * reads the extras, and onInitView finds the views, sets the bottom bar's visibility and starts
 * requestGoods. The reply is stored in goods, fills the views and starts the browse task; until
 * then onClick ignores both buttons.
 */
package com.ixsadex.ixsadex.ui.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.goods.GoodEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.goods.GoodsDetailApi;
import com.ixsadex.ixsadex.ui.shop.task.base.BaseTaskActivity;
import com.ixsadex.ixsadex.ui.shop.task.base.TaskType;
import com.kaola.api.KaolaLaunchHelper;

/**
 * Goods detail for the "goodsId" extra: image, title, price and monthly sales; the bottom bar
 * (hidden when "showBottom" is false) opens the notes about it and the shop to buy it.
 */
@Route(name = "商品详情", path = "/IXSADEX/GoodsDetails")
public class GoodsDetailsActivity extends BaseTaskActivity implements View.OnClickListener {
    @Autowired
    public String goodsId;
    @Autowired
    public boolean showBottom = true;

    public ImageView mImage;
    public TextView mTitle;
    public TextView mPrice;
    public TextView mSales;
    public View mBottom;

    /**
     * Null until the goods have loaded; the buttons wait for them.
     */
    public GoodEntity goods;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // No ARouter injector is generated for this class, so the route's extras are read here.
        goodsId = getIntent().getStringExtra("goodsId");
        // The bottom bar shows unless the caller passes showBottom false.
        showBottom = getIntent().getBooleanExtra("showBottom", true);
        return R.layout.ixsadex_activity_goods_details;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mImage = findViewById(R.id.goods_details_image);
        mTitle = findViewById(R.id.goods_details_title);
        mPrice = findViewById(R.id.goods_details_price);
        mSales = findViewById(R.id.goods_details_sales);
        mBottom = findViewById(R.id.goods_details_bottom);
        // GONE also removes the bar's space from the layout.
        mBottom.setVisibility(showBottom ? View.VISIBLE : View.GONE);
        findViewById(R.id.goods_details_notes).setOnClickListener(this);
        findViewById(R.id.goods_details_buy).setOnClickListener(this);
        // Runs after the views are found, since the success callback writes into them.
        requestGoods();
    }

    private void requestGoods() {
        GoodsDetailApi api = new GoodsDetailApi();
        api.setGoods_id(goodsId);
        api.setBaseCallBack(new IxsaDexCallBack<GoodEntity>() {
            @Override
            public void onSuccess(GoodEntity data) {
                // Stored first, so the buttons work from this point on.
                goods = data;
                EasyGlide.loadImage(GoodsDetailsActivity.this, data.getGoods_main_img(), mImage);
                mTitle.setText(data.getGoods_title());
                // The price is shown as returned, prefixed with ¥ and not reformatted.
                mPrice.setText("¥" + data.getGoods_price());
                // The monthly-sales string is formatted with seller_num.
                mSales.setText(String.format(getResources().getString(R.string.ixsadex_goods_monthly_sales), data.getSeller_num()));
                // The browse task starts only once the goods have loaded, with the GOODS type and
                // this goods id; a failed load starts none.
                startBrowseTask(TaskType.GOODS, goodsId);
            }
        }).ToHttp();
    }

    @Override
    public void onClick(View v) {
        if (goods == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.goods_details_notes:
                // Passes the same goodsId on to the notes route.
                ARouter.getInstance().build("/IXSADEX/NoteByGoodsActivty")
                        .withString("goodsId", goodsId)
                        .navigation();
                break;
            case R.id.goods_details_buy:
                // The purchase opens the launch helper with the goods' tbk_url.
                KaolaLaunchHelper.launchKaola(this, goods.getTbk_url());
                break;
            default:
                break;
        }
    }
}
