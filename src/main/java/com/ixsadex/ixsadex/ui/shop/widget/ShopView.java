/*
 * Shop storefront view that inflates a fixed layout of stacked image layers (background, wall,
 * roof awning, awning and window) over a content area. Three styled attributes set the content's
 * bottom margin and the background's top and bottom padding. When the height attribute is zero,
 * the margin is derived from the view's measured height after layout. setShopInfo maps each
 * decoration part's type code to one layer and loads its image through EasyGlide, and the three
 * setters that take a height store the new size and apply it at once.
 */
package com.ixsadex.ixsadex.ui.shop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.shop.decoraion.PartListEntity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.glide.config.GlideConfigImpl;
import com.ixsadex.baselib.utils.ConvertUtils;

import java.util.List;

public class ShopView extends RelativeLayout {
    public RelativeLayout rootLayout;
    public ImageView background;
    public ImageView wall;
    public ImageView roofAwning;
    public ImageView awning;
    public ImageView window;
    public RelativeLayout content;
    public static final int DEFAULT_CONTENT_MARGIN = 0;
    public static final int DEFAULT_BACKGROUND_PADDING = 0;
    public int shopViewHeight;
    public int backgroundTop;
    public int backgroundBottom;

    public void setAwning(String url) {
        if (awning != null) {
            loadImage(awning, url, 382, 52);
        }
    }

    public void setBackground(String url) {
        if (background != null) {

            loadImage(background, url, 750, 1334);
        }
    }

    public void setRoofAwning(String url) {
        if (roofAwning != null) {
            loadImage(roofAwning, url, 454, 104);
        }
    }

    /**
     * Dispatches each part by its type string. A 2 goes to the background using getUrl_extend,
     * while 3 to 6 go to the roof awning, awning, window and wall using getUrl. Other codes are
     * ignored, and a later part with the same code loads into the same view again.
     */
    public void setShopInfo(List<PartListEntity> partListEntity) {
        for (PartListEntity part : partListEntity) {
            if ("2".equals(part.getType())) {
                setBackground(part.getUrl_extend());
            } else if ("3".equals(part.getType())) {
                setRoofAwning(part.getUrl());
            } else if ("4".equals(part.getType())) {
                setAwning(part.getUrl());
            } else if ("5".equals(part.getType())) {
                setWindow(part.getUrl());
            } else if ("6".equals(part.getType())) {
                setWall(part.getUrl());
            }
        }
    }

    public void setWall(String url) {
        if (wall != null) {
            loadImage(wall, url, 454, 348);
        }
    }

    public void setWindow(String url) {
        if (window != null) {
            loadImage(window, url, 354, 204);
        }
    }

    public ShopView(Context context) {
        this(context, null);
    }

    public ShopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.shopview, 0, 0);
        // Index 0 gives the content's bottom margin, 2 the background's top padding and 1 its
        // bottom padding, each 0 when unset.
        shopViewHeight = a.getDimensionPixelOffset(0, 0);
        backgroundTop = a.getDimensionPixelOffset(2, 0);
        backgroundBottom = a.getDimensionPixelOffset(1, 0);
        // recycle hands the TypedArray back for reuse, so it must come after the last read.
        a.recycle();

        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ixsadex_fragment_shopview, this);
        background = (ImageView) findViewById(R.id.shopview_background);
        wall = (ImageView) findViewById(R.id.shopview_wall);
        roofAwning = (ImageView) findViewById(R.id.shopview_roof_awning);
        awning = (ImageView) findViewById(R.id.shopview_awning);
        window = (ImageView) findViewById(R.id.shopview_window);
        content = (RelativeLayout) findViewById(R.id.shopview_content);
        rootLayout = (RelativeLayout) findViewById(R.id.shopview_rootlayout);
        if (background != null) {
            background.setPadding(0, backgroundTop, 0, backgroundBottom);
        }
        if (shopViewHeight != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
            layoutParams.bottomMargin = shopViewHeight;
            content.setLayoutParams(layoutParams);
        } else {
            // post defers the work so getHeight() is read after layout; during the constructor the
            // view has no size yet and the margin would be 0.
            post(new Runnable() {
                @Override
                public void run() {
                    // The margin is 180 dp scaled against a 1920-pixel-tall design. For example,
                    // at 3 px per dp, 540 / 1920 = 0.28125, so a view 1600 px tall gets a margin
                    // of 450.
                    double bottomMargin = ConvertUtils.dp2px(180) / 1920.0;
                    bottomMargin = bottomMargin * getHeight();

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
                    layoutParams.bottomMargin = (int) bottomMargin;
                    content.setLayoutParams(layoutParams);
                }
            });
        }
    }

    public void setmShopViewHeight(int height) {
        this.shopViewHeight = height;
        if (content != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
            layoutParams.bottomMargin = height;
            content.setLayoutParams(layoutParams);
        }
    }

    public void setmShopbackgroundBottom(int height) {
        this.backgroundBottom = height;
        if (background != null) {
            // Reapplies the stored top padding, just as setmShopbackgroundTop reapplies the stored
            // bottom one, so changing one edge keeps the other.
            background.setPadding(0, backgroundTop, 0, height);
        }
    }

    public void setmShopbackgroundTop(int height) {
        this.backgroundTop = height;
        if (background != null) {
            background.setPadding(0, height, 0, backgroundBottom);
        }
    }

    /**
     * Requests the image at 1.5 times the given design size, fitted inside it; for example, the
     * awning's 382 by 52 becomes 573 by 78.
     */
    private void loadImage(ImageView imageView, String url, int width, int height) {
        EasyGlide.loadImage(getContext(),
                GlideConfigImpl
                        .builder()
                        .url(url)
                        .cacheStrategy(0)
                        .imageView(imageView)
                        .resize((int) (width * 1.5), (int) (height * 1.5))
                        .isFitCenter(true)
                        .build());
    }
}
