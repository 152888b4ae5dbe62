/*
 * Chat card for a shared goods item that the user can take on as an agent. initData turns the map
 * payload back into a GoodsMessageEntity and fills in title, price and monthly sales. It then
 * starts an image load and asks the server whether the current user already agents the item.
 * Clicking the card opens the goods detail route. Clicking the button posts an agency request, and
 * its result code decides what happens next. goodsMessage is set in initData and read by every
 * later step, so initData must run before any click.
 */
package com.ixsadex.im.presentaion.message.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.entity.BaseResultEntity;
import com.ixsadex.baselib.utils.DisplayUtils;
import com.ixsadex.baselib.utils.NumUtil;
import com.ixsadex.baselib.utils.ToastUtils;
import com.ixsadex.baselib.webview.X5WebViewActivity;
import com.ixsadex.im.R;
import com.ixsadex.im.entity.custommessage.GoodsMessageEntity;
import com.ixsadex.im.network.IMCallBack;
import com.ixsadex.im.network.api.action.AgentGoodsApi;
import com.ixsadex.im.network.api.action.CheckGoodsAgentApi;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ActionDistributionView extends CustomMessageView implements View.OnClickListener {

    public LinearLayout     rootLayout;
    public TextView         titleView;
    public TextView         priceView;
    public TextView         countView;
    public TextView         agentButton;
    public RelativeLayout   imageLayout;
    public ImageView        imageView;
    /**
     * Parsed payload; null until initData runs.
     */
    public GoodsMessageEntity goodsMessage;

    /**
     * Rounds dp to pixels: 230dp at density 3.0 gives 690.5, which truncates to 690.
     */
    public int dp2px(float dpVal) {
        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public ActionDistributionView(Context context) {
        super(context);
    }

    /**
     * The null check limits the image load to once per view.
     */
    private void loadGoodsImage() {
        if (imageView == null) {
            imageView = new ImageView(getContext());
            Glide.with(getContext())
                    .load(goodsMessage.getGoods_main_img())
                    .error(R.drawable.ic_base_image_error)
                    .placeholder(R.drawable.ic_base_image_error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            int imageWidth = resource.getIntrinsicWidth();
                            int imageHeight = resource.getIntrinsicHeight();

                            // The layout change is posted to the image layout's queue. It resizes
                            // the container height from the image's intrinsic height and width
                            // against a 230dp reference before the drawable is shown.
                            getImageLayout().post(new Runnable() {
                                @Override
                                public void run() {
                                    ViewGroup.LayoutParams params = getImageLayout().getLayoutParams();
                                    params.height = DisplayUtils.getNewHeight(imageHeight, imageWidth, dp2px(230));
                                    getImageLayout().setLayoutParams(params);

                                    imageView.setImageDrawable(resource);
                                }
                            });
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
            // Inserted at index 0 so the other children of imageLayout draw above it; it stays
            // blank until onResourceReady sets the drawable.
            imageLayout.addView(imageView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private RelativeLayout getImageLayout() {
        return imageLayout;
    }

    private TextView getAgentButton() {
        return agentButton;
    }

    @Override
    public void initData(Object data) {
        // The payload is the LinkedTreeMap that Gson made for the raw entity's data field. It is
        // turned back into JSON text and parsed again into the typed entity.
        Type              type  = new TypeToken<GoodsMessageEntity>() {}.getType();
        Gson gson  = new Gson();
        String json  = convertKeyValueToJSON((LinkedTreeMap<String, Object>) data).toString();
                 goodsMessage = gson.fromJson(json, type);

        titleView.setText(goodsMessage.getGoods_title());
        priceView.setText("¥" + goodsMessage.getGoods_price());
        // The sales count is formatted by NumUtil.formatNum with false as its second argument and
        // placed between fixed prefix and suffix labels.
        countView.setText("月销" + NumUtil.formatNum(goodsMessage.getSeller_num(), false) + "件");

        loadGoodsImage();
        // The agency check runs on every initData call, so a reused view refreshes its button
        // state from the server.
        checkGoodsAgent();
    }

    /**
     * Inflates the card layout into this view and binds the fields that initData fills. The root
     * and the agent button share this click listener, and onClick tells them apart by id.
     */
    @Override
    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.im_layout_action_distrbution, this);
        rootLayout = (LinearLayout) findViewById(R.id.custom_msg_action_distrbution_root);
        rootLayout.setOnClickListener(this);
        imageLayout = (RelativeLayout) findViewById(R.id.custom_msg_action_distrbution_layout);
        agentButton = (TextView) findViewById(R.id.custom_msg_action_distrbution_btn);
        agentButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.custom_msg_action_distrbution_title);
        priceView = (TextView) findViewById(R.id.custom_msg_action_distrbution_price);
        countView = (TextView) findViewById(R.id.custom_msg_action_distrbution_count);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.custom_msg_action_distrbution_root) {
            // Sends the goods id as a string together with a fixed type of 3.
            ARouter.getInstance().build("/IXSADEX/GoodsDetails").withString("goodsId", String.valueOf(goodsMessage.getId()))
                    .withInt("type", 3).navigation();
        } else if (id == R.id.custom_msg_action_distrbution_btn) {
            requestAgentGoods();
        }
    }

    private void requestAgentGoods() {
        AgentGoodsApi api = new AgentGoodsApi();
        api.setGoods_id(goodsMessage.getId());
        api.setBaseCallBack(new IMCallBack() {
            @Override
            public void onBaseSuccess(BaseResultEntity response) {
                // The response code is a string. 0 passes the payload to onSuccess and 20000
                // routes to login. 30000 shows the server message and opens an authorization page
                // in a web view, with the user id as its state parameter. Any other code goes to
                // onFail.
                switch (response.getCode()) {
                    case "0":
                        onSuccess(response.getData());
                        break;
                    case "20000":
                        ARouter.getInstance().build("/IXSADEX/login").navigation();
                        break;
                    case "30000":
                        ToastUtils.showShort(response.getMsg());
                        String taobaoAuthorize =
                                "https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=https://api.shop.example/api/v1/top/callback&state="
                                + IxsaDexSPUtil.getUserId() + "&view=web";
                            X5WebViewActivity.loadUrl(getContext(),taobaoAuthorize,"授权");
                        break;
                    default:
                        onFail(response.getMsg());
                        break;
                }
            }

            // Shows the agented label and disables the button, so the request cannot be repeated
            // from this card.
            @Override
            public void onSuccess(Object data) {
                getAgentButton().setText("已代理");
                getAgentButton().setEnabled(false);
            }

        }).ToHttp();
    }

    private void checkGoodsAgent() {
        CheckGoodsAgentApi api = new CheckGoodsAgentApi();
        api.setGoods_id(goodsMessage.getId());
        api.setBaseCallBack(new IMCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean isAgent) {
                if (isAgent) {
                    getAgentButton().setText("已代理");
                    getAgentButton().setEnabled(false);
                } else {
                    getAgentButton().setText("接受代理");
                    getAgentButton().setEnabled(true);
                }
            }

        }).ToHttp();
    }
}
