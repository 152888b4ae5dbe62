/*
 * Shows one brand. requestBrand fetches it by the id extra, stores it in brand, and fills the
 * header, the follow button and the goods grid. The follow button does anything only once brand is
 * set. toggleFollow flips brand's flag and redraws the button after the server accepts, so the
 * next tap sends the new state. A goods tile opens that goods item's detail screen.
 */
package com.ixsadex.ixsadex.ui.page.brand;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.network.api.FollowApi;
import com.ixsadex.baselib.utils.NumUtil;
import com.ixsadex.im.network.IMCallBack;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.search.sort.SearchGoodAdapter;
import com.ixsadex.ixsadex.entity.goods.GoodEntity;
import com.ixsadex.ixsadex.entity.user.follow.InterestBrandEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.page.BrandPageInfoApi;

import java.util.ArrayList;

/**
 * Brand page for the "id" extra (the brand's user id): header, follow and the brand's goods.
 */
@Route(name = "品牌主页", path = "/IXSADEX/BrandPageActivity")
public class BrandPageActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @Autowired
    public int id;

    public ImageView mHeadImage;
    public TextView mName;
    public TextView mCount;
    public TextView mFollow;
    public RecyclerView mRecycler;

    public SearchGoodAdapter adapter;
    /**
     * Null until the brand has loaded; follow waits for it.
     */
    public InterestBrandEntity brand;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // No ARouter injector is generated for this class, so the route's extra is read here.
        id = getIntent().getIntExtra("id", 0);
        return R.layout.ixsadex_activity_brand_page;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mHeadImage = findViewById(R.id.brandpage_head_image);
        mName = findViewById(R.id.brandpage_head_name);
        mCount = findViewById(R.id.brandpage_head_count);
        mFollow = findViewById(R.id.brandpage_head_follow);
        mRecycler = findViewById(R.id.brandpage_recycler);
        // A tap before the brand has loaded is ignored, because brand is still null.
        mFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (brand != null) {
                    toggleFollow(brand.isIs_follow());
                }
            }
        });
        adapter = new SearchGoodAdapter(new ArrayList<GoodEntity>());
        adapter.setOnItemClickListener(this);
        // Goods are laid out three per row.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycler.setAdapter(adapter);
        requestBrand();
    }

    private void requestBrand() {
        BrandPageInfoApi api = new BrandPageInfoApi();
        api.setRequest_id(id);
        // Only success is handled. If the request fails, brand stays null, so follow stays inert
        // and the grid stays empty.
        api.setBaseCallBack(new IxsaDexCallBack<InterestBrandEntity>() {
            @Override
            public void onSuccess(InterestBrandEntity data) {
                // Stored before the views are filled, so follow works as soon as the button shows
                // a state.
                brand = data;
                mTitleBar.getCenterTextView().setText(data.getNick_name());
                EasyGlide.loadCircleImage(BrandPageActivity.this, data.getHead_portrait(), mHeadImage);
                mName.setText(data.getNick_name());
                // The format string takes the goods count first and the fans count second, each
                // passed through NumUtil.formatNum with false.
                mCount.setText(String.format(getResources().getString(R.string.ixsadex_brand_counts),
                        NumUtil.formatNum(data.getGoods_count(), false), NumUtil.formatNum(data.getFans_num(), false)));
                updateFollowButton(data.isIs_follow());
                adapter.setNewData(data.getGoods());
            }
        }).ToHttp();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter is the SearchGoodAdapter set up in onInitView, so its data
        // elements can be cast to GoodEntity.
        GoodEntity goods = (GoodEntity) adapter.getData().get(position);
        ARouter.getInstance().build("/IXSADEX/GoodsDetails")
                .withString("goodsId", goods.getId())
                .navigation();
    }

    /**
     * Text, color and background all come from the same flag, so the button has exactly one look
     * for each state.
     */
    private void updateFollowButton(boolean follow) {
        mFollow.setText(getResources().getString(follow ? R.string.ixsadex_search_followed : R.string.ixsadex_search_follow));
        mFollow.setTextColor(getResources().getColor(follow
                ? R.color.ixsadex_color_home_note_detail_like_user_color : R.color.ixsadex_color_home_note_detail_dislike_user_color));
        mFollow.setBackground(getResources().getDrawable(follow
                ? R.drawable.ixsadex_shape_notedetail_like_user : R.drawable.ixsadex_shape_notedetail_dislike));
    }

    /**
     * follow is the current state; the brand's flag flips once the server accepts.
     */
    private void toggleFollow(final boolean follow) {
        FollowApi followApi = new FollowApi();
        // The route's id is used as the follow target, not a field read from brand.
        followApi.setFollow_id(id);
        followApi.setFollow(follow);
        followApi.setType(4);
        followApi.setBaseCallBack(new IMCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Example: the brand is followed (true), so the request sends true. On success the
                // flag becomes false, the button shows the follow label, and the next tap sends
                // false.
                brand.setIs_follow(!follow);
                updateFollowButton(!follow);
            }
        }).ToHttp();
    }
}
