/*
 * Chat bubble for a shared goods item. initData rebuilds the payload as JSON, parses it into a
 * GoodsMessageEntity, fills in the title and like count, loads the main image and sends taps to
 * the goods detail page. loadImage keeps a single ImageView and a single Glide target per view. It
 * clears the previous target before each new load so that a reused bubble is driven by the latest
 * request, then fits the container height to the loaded image.
 */
package com.ixsadex.im.presentaion.message.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.utils.DisplayUtils;
import com.ixsadex.im.R;
import com.ixsadex.im.entity.custommessage.GoodsMessageEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * @Description 分享商品消息
 */
public class ShareGoodsView extends CustomMessageView {

    private TextView titleView;
    private TextView likeView;
    private FrameLayout contentLayout;
    private ImageView imageView;
    private GoodsMessageEntity goodsMessage;
    /**
     * Target of the latest Glide request, kept so that the next load can clear it first.
     */
    private CustomTarget<Drawable> imageTarget;

    public ShareGoodsView(Context context) {
        super(context);
    }

    @Override
    public void initData(Object data) {
        Type type = new TypeToken<GoodsMessageEntity>() {
        }.getType();
        goodsMessage = new Gson().fromJson(convertKeyValueToJSON((LinkedTreeMap<String, Object>) data).toString(), type);
        titleView.setText(goodsMessage.getGoods_title());
        // A like count of 0 shows empty text, and a count of 5 shows 5次赞.
        likeView.setText(goodsMessage.getLike_num() == 0 ? "" : String.valueOf(goodsMessage.getLike_num()) + "次赞");
        // The image view is attached only once, so calling initData again adds no second child;
        // the image is loaded again for the current goods.
        loadImage();
        // The listener reads goodsMessage when the tap happens, so after a rebind it opens the
        // newest goods.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is passed as a string under goodsId, together with the fixed int type 3.
                ARouter.getInstance().build("/IXSADEX/GoodsDetails")
                        .withString("goodsId", String.valueOf(goodsMessage.getId()))
                        .withInt("type", 3)
                        .navigation();
            }
        });
    }

    @Override
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.im_layout_custom_msg_note_share, this);
        contentLayout = findViewById(R.id.custom_msg_note_layout);
        titleView = findViewById(R.id.custom_msg_note_title);
        likeView = findViewById(R.id.custom_msg_note_like);
    }

    /**
     * Only one ImageView is ever made per view; each call loads the current goods image into it.
     */
    private void loadImage() {
        if (imageView == null) {
            imageView = new ImageView(getContext());
            contentLayout.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Clearing the earlier target cancels its request and fires its onLoadCleared, so that
        // request stops delivering into this view.
        if (imageTarget != null) {
            Glide.with(getContext()).clear(imageTarget);
        }
        imageTarget = Glide.with(getContext())
                    .load(goodsMessage.getGoods_main_img())
                    .error(R.drawable.ic_base_image_error)
                    .placeholder(R.drawable.ic_base_image_error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            final int imgW = resource.getIntrinsicWidth();
                            final int imgH = resource.getIntrinsicHeight();
                            // Sizing is posted to the container's queue, so it runs on the UI
                            // thread after pending work, and the drawable is set in the same step
                            // as the new height.
                            contentLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                                    // The height comes from DisplayUtils.getNewHeight with the
                                    // image's intrinsic height and width and 230dp in pixels. The
                                    // existing params object is edited and set back so that a new
                                    // layout is requested.
                                    layoutParams.height = DisplayUtils.getNewHeight(imgH, imgW, dp2px(230));
                                    contentLayout.setLayoutParams(layoutParams);
                                    imageView.setImageDrawable(resource);
                                }
                            });
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // The earlier goods image is released here, so it must not stay shown.
                            imageView.setImageDrawable(placeholder);
                        }
                    });
    }

    /**
     * Rounds to the nearest pixel for positive values: at density 2.75, 230dp gives 632.5 + 0.5 =
     * 633.
     */
    public int dp2px(float dpVal) {
        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

}
