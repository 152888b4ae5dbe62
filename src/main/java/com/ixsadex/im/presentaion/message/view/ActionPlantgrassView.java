/*
 * Chat card for a note submitted to a group for review. initMessage records the conversation peer
 * as groupId. initData then parses the payload into a NoteMessageEntity, fills in title, avatar,
 * name and like count, loads a cover image chosen by note type, and asks the server for the note's
 * audit status. Clicking the card opens the note detail. The action button opens a two-item menu,
 * and the chosen item is posted as an audit decision. Both server calls map the returned status
 * onto the button's label and enabled state in the same way.
 */
package com.ixsadex.im.presentaion.message.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.utils.DisplayUtils;
import com.ixsadex.baselib.utils.Verifier;
import com.ixsadex.im.R;
import com.ixsadex.im.entity.custommessage.AuditNoteEntity;
import com.ixsadex.im.entity.custommessage.NoteMessageEntity;
import com.ixsadex.im.network.IMCallBack;
import com.ixsadex.im.network.api.action.AuditNoteApi;
import com.ixsadex.im.network.api.action.CheckAuditNoteApi;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.tencent.imsdk.TIMMessage;

import java.lang.reflect.Type;

public class ActionPlantgrassView extends CustomMessageView implements View.OnClickListener {
    public LinearLayout rootLayout;
    public RelativeLayout imageLayout;
    public TextView titleView;
    public ImageView avatarView;
    public TextView nameView;
    public TextView likeView;
    public TextView actionButton;
    public ImageView mainImageView;
    /**
     * Parsed payload; set in initData and needed by clicks and by both requests.
     */
    public NoteMessageEntity noteEntity;
    /**
     * Peer id of the message's conversation, sent as group_id. It stays null if initMessage is not
     * called, and then checkAuditStatus skips its request.
     */
    public String groupId;

    /**
     * Dp to pixels with rounding: at density 2.0, 230dp gives 460.5, which truncates to 460.
     */
    public int dp2px(float dpVal) {
        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public ActionPlantgrassView(Context context) {
        super(context);
    }

    private RelativeLayout getImageLayout() {
        return imageLayout;
    }

    private TextView getActionButton() {
        return actionButton;
    }

    @Override
    public void initData(Object data) {
        Type type = new TypeToken<NoteMessageEntity>() {
        }.getType();
        Gson gson = new Gson();
        String json = convertKeyValueToJSON((LinkedTreeMap<String, Object>) data).toString();
        noteEntity = gson.fromJson(json, type);

        // The title view is hidden only when both title and content are empty. Otherwise it shows
        // the title, or the content when the title alone is empty.
        if (TextUtils.isEmpty(noteEntity.getTitle()) && TextUtils.isEmpty(noteEntity.getContent())) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
        }
        titleView.setText(TextUtils.isEmpty(noteEntity.getTitle()) ? noteEntity.getContent() : noteEntity.getTitle());
        EasyGlide.loadCircleImage(avatarView.getContext(), noteEntity.getHead_portrait(), avatarView);
        nameView.setText(noteEntity.getNick_name());
        // A like count of 0 shows an empty label instead of 0.
        likeView.setText(noteEntity.getLike_num() == 0 ? "" : String.valueOf(noteEntity.getLike_num()));


        // Type 1 uses the main image URL and type 2 uses the video cover. Any other type loads no
        // image.
        if (noteEntity.getDynamic_type() == 1) {
            loadMainImage(noteEntity.getMain_img().getUrl());
        } else if (noteEntity.getDynamic_type() == 2) {
            loadMainImage(noteEntity.getVideo().getVideo_frontcover());
        }

        // This needs groupId from initMessage, which is why CustomMessageDraw calls initMessage
        // first.
        checkAuditStatus();
    }

    @Override
    public void initMessage(TIMMessage msg) {
        super.initMessage(msg);
        // Taken from the message's conversation so the audit requests are scoped to that chat.
        groupId = msg.getConversation().getPeer();
    }

    /**
     * Inflates the layout and binds views. The root, avatar, like label and action button all use
     * this listener, but onClick acts only on the root and the button.
     */
    @Override
    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.im_layout_action_plant_grass, this);
        rootLayout = findViewById(R.id.custom_msg_action_plant_grass_root);
        rootLayout.setOnClickListener(this);
        imageLayout = findViewById(R.id.custom_msg_action_plant_grass_layout);
        titleView = findViewById(R.id.custom_msg_action_plant_grass_title);
        avatarView = findViewById(R.id.custom_msg_action_plant_grass_userimage);
        avatarView.setOnClickListener(this);
        nameView = findViewById(R.id.custom_msg_action_plant_grass_name);
        likeView = findViewById(R.id.custom_msg_action_plant_grass_like);
        actionButton = findViewById(R.id.custom_msg_action_plant_grass_btn);
        likeView.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.custom_msg_action_plant_grass_root) {
            ARouter.getInstance().build("/IXSADEX/NoteDetails")
                    .withInt("dynamic_id", noteEntity.getId())
                    .navigation();
        } else if (id == R.id.custom_msg_action_plant_grass_btn) {
            // The context must be an AppCompatActivity for this cast. Menu positions map to audit
            // actions: item 0 sends 1 and item 1 sends 2.
            BottomMenu.show((AppCompatActivity) getContext(), new String[]{"通过", "拒绝"}, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    requestAudit(index + 1);
                }
            }).setTitle("种草审核");
        }
    }

    /**
     * The null check limits the load to once per view. The layout height is set directly in the
     * callback, which Glide delivers on the main thread.
     */
    private void loadMainImage(String url) {
        if (mainImageView == null) {
            mainImageView = new ImageView(getContext());
            Glide.with(getContext())
                    .load(url)
                    .error(R.drawable.ic_base_image_error)
                    .placeholder(R.drawable.ic_base_image_error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            int imageWidth = resource.getIntrinsicWidth();
                            int imageHeight = resource.getIntrinsicHeight();

                            ViewGroup.LayoutParams params = getImageLayout().getLayoutParams();
                            params.height = DisplayUtils.getNewHeight(imageHeight, imageWidth, dp2px(230));
                            getImageLayout().setLayoutParams(params);

                            mainImageView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
            imageLayout.addView(mainImageView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Posts the chosen action with the group and note ids. Status 0 restores the request label, 1
     * shows approved and disables the button, and any other value shows rejected and disables it.
     */
    private void requestAudit(int action) {
        AuditNoteApi api = new AuditNoteApi();
        api.setAudit(action);
        api.setGroup_id(groupId);
        api.setNote_id(noteEntity.getId());
        api.setBaseCallBack(new IMCallBack<AuditNoteEntity>() {
            @Override
            public void onSuccess(AuditNoteEntity response) {
                if (response.getStatus() == 0) {
                    getActionButton().setText("种草申请");
                } else if (response.getStatus() == 1) {
                    getActionButton().setText("审核通过");
                    getActionButton().setEnabled(false);
                } else {
                    getActionButton().setText("拒绝");
                    getActionButton().setEnabled(false);
                }
            }
        }).ToHttp();
    }

    private void checkAuditStatus() {
        // Without a group id the request is skipped, and the button keeps the text and state
        // defined in the layout.
        if (Verifier.isNull(groupId)) {
            return;
        }
        CheckAuditNoteApi api = new CheckAuditNoteApi();
        api.setGroup_id(groupId);
        api.setNote_id(noteEntity.getId());
        api.setBaseCallBack(new IMCallBack<Integer>() {
            @Override
            public void onSuccess(Integer status) {
                // Uses the same mapping as requestAudit, so a card drawn later shows the state
                // left by an earlier decision.
                if (status == 0) {
                    getActionButton().setText("种草申请");
                } else if (status == 1) {
                    getActionButton().setText("审核通过");
                    getActionButton().setEnabled(false);
                } else {
                    getActionButton().setText("拒绝");
                    getActionButton().setEnabled(false);
                }
            }

        }).ToHttp();
    }
}
