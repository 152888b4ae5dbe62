/*
 * Chat bubble for a shared note, covering both image and video notes. initData rebuilds the
 * payload as JSON, parses it into a NoteMessageEntity and sets the title or content text and the
 * like count. It then empties the media container and builds one child chosen by the note's
 * dynamic_type: an ImageView filled by Glide, or a MessageVideoView with its cover loaded through
 * EasyGlide. The imageView and videoView fields track the current note's media. A stale image
 * callback compares its captured view with imageView and stops if the two differ.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.glide.config.GlideConfigImpl;
import com.ixsadex.baselib.utils.DisplayUtils;
import com.ixsadex.im.R;
import com.ixsadex.im.entity.custommessage.NoteMessageEntity;
import com.ixsadex.im.widget.MessageVideoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * @Description 分享笔记消息，同时包括图片笔记和视频笔记
 */
public class ShareNoteView extends CustomMessageView {

    private TextView titleView;
    private TextView likeView;
    private FrameLayout contentLayout;
    private ImageView imageView;
    private MessageVideoView videoView;
    private NoteMessageEntity noteMessage;

    public ShareNoteView(Context context) {
        super(context);
    }

    @Override
    public void initData(Object data) {
        Type type = new TypeToken<NoteMessageEntity>() {
        }.getType();
        noteMessage = new Gson().fromJson(convertKeyValueToJSON((LinkedTreeMap<String, Object>) data).toString(), type);
        // The title is hidden only when both title and content are empty. Otherwise the title is
        // shown, falling back to the content, so an empty title with content abc shows abc.
        if (TextUtils.isEmpty(noteMessage.getTitle()) && TextUtils.isEmpty(noteMessage.getContent())) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
        }
        titleView.setText(TextUtils.isEmpty(noteMessage.getTitle()) ? noteMessage.getContent() : noteMessage.getTitle());
        likeView.setText(noteMessage.getLike_num() == 0 ? "" : String.valueOf(noteMessage.getLike_num()) + "次赞");
        // Media from an earlier note is removed first. Type 1 loads an image and type 2 a
        // video. Any other type leaves the container empty.
        contentLayout.removeAllViews();
        // Resetting the references lets loadImage and loadVideo, which build only when their field
        // is null, create fresh views for this note.
        imageView = null;
        videoView = null;
        if (contentLayout.getChildCount() == 0) {
            if (noteMessage.getDynamic_type() == 1) {
                loadImage();
            } else if (noteMessage.getDynamic_type() == 2) {
                loadVideo();
            }
        }
        // Taps open the note detail page with the note id passed as the int dynamic_id.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/IXSADEX/NoteDetails")
                        .withInt("dynamic_id", noteMessage.getId())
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
     * Only one ImageView and one load are made per note. A null main image throws on getUrl.
     */
    private void loadImage() {
        if (imageView == null) {
            imageView = new ImageView(getContext());
            // The view for this load is captured so that a later note, which replaces imageView,
            // makes this callback return without touching the layout.
            final ImageView targetView = imageView;
            Glide.with(getContext())
                    .load(noteMessage.getMain_img().getUrl())
                    .error(R.drawable.ic_base_image_error)
                    .placeholder(R.drawable.ic_base_image_error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            final int imgW = resource.getIntrinsicWidth();
                            final int imgH = resource.getIntrinsicHeight();
                            if (targetView != imageView) {
                                return;
                            }
                            // Unlike the goods bubble, this sizing runs directly in the callback,
                            // without posting. The height comes from DisplayUtils.getNewHeight
                            // with the intrinsic height and width and 230dp in pixels.
                            ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                            layoutParams.height = DisplayUtils.getNewHeight(imgH, imgW, dp2px(230));
                            contentLayout.setLayoutParams(layoutParams);
                            imageView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
            // The view is added right after the request starts, and the drawable is set only when
            // the load completes.
            contentLayout.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Only one video view is made per note. A null video object throws before anything is added.
     */
    private void loadVideo() {
        if (videoView == null) {
            videoView = new MessageVideoView(getContext());
            // The player receives the play URL and the note title.
            videoView.setUp(noteMessage.getVideo().getVideo_play_url(), noteMessage.getTitle());
            // The cover goes through EasyGlide straight into the player's thumbnail view, with the
            // error drawable also used as the placeholder.
            EasyGlide.loadImage(getContext(), GlideConfigImpl
                    .builder()
                    .url(noteMessage.getVideo().getVideo_frontcover())
                    .cacheStrategy(0)
                    .isCrossFade(true)
                    .errorPic(R.drawable.ic_base_image_error)
                    .placeholder(R.drawable.ic_base_image_error)
                    .imageView(videoView.thumbImageView)
                    .build());
            contentLayout.addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Same rounding as in the goods bubble: at density 3, 230dp gives 690 + 0.5 = 690.5, which
     * truncates to 690.
     */
    public int dp2px(float dpVal) {
        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
