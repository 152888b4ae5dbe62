package com.ixsadex.ixsadex.ui.shop.base;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ixsadex.baselib.base.BaseFragment;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.shop.decoraion.PartListEntity;

import java.util.List;

/**
 * The shop front as a fragment: the background, wall, roof awning and window layers of a list of
 * parts, drawn in the shop view's layout.
 */
public class ShopViewFragment extends BaseFragment {

    @BindView(R.id.shopview_background)
    public ImageView mBackground;
    @BindView(R.id.shopview_wall)
    public ImageView mWall;
    @BindView(R.id.shopview_roof_awning)
    public ImageView mRoofAwning;
    @BindView(R.id.shopview_window)
    public ImageView mWindow;
    @BindView(R.id.shopview_content)
    public RelativeLayout mContent;
    @BindView(R.id.shopview_rootlayout)
    public RelativeLayout mRootlayout;
    /**
     * Parts given before the view exists are drawn in initView.
     */
    public List<PartListEntity> parts;

    @Override
    public int initLayoutRes() {
        return R.layout.ixsadex_fragment_shopview;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        if (parts != null) {
            setShopInfo(parts);
        }
    }

    @Override
    public android.view.View setupStatusLayoutManager() {
        return null;
    }

    /**
     * Part types "2" background (url_extend), "3" roof awning, "5" window and "6" wall; other
     * types have no layer here.
     */
    public void setShopInfo(List<PartListEntity> parts) {
        this.parts = parts;
        if (mRootlayout == null || parts == null) {
            return;
        }
        for (PartListEntity part : parts) {
            if ("2".equals(part.getType())) {
                EasyGlide.loadImage(getContext(), part.getUrl_extend(), mBackground);
            } else if ("3".equals(part.getType())) {
                EasyGlide.loadImage(getContext(), part.getUrl(), mRoofAwning);
            } else if ("5".equals(part.getType())) {
                EasyGlide.loadImage(getContext(), part.getUrl(), mWindow);
            } else if ("6".equals(part.getType())) {
                EasyGlide.loadImage(getContext(), part.getUrl(), mWall);
            }
        }
    }
}
