/*
 * Binds follow-feed entries to a card showing the note's author, time, title, content, hashtag
 * labels and like, share and comment counts, with either a picture or a video player in a shared
 * container. Only entries of type 1 are bound. convert fills the text fields, then calls the
 * holder's showImage or showVideo to rebuild the container's single media child and size it from
 * the media dimensions against the screen width less 24 dp. The holder keeps the current Glide
 * target, so each rebuild first cancels the previous picture request. Taps on the avatar, name and
 * three counters are registered as child clicks.
 */
package com.ixsadex.ixsadex.adapter.home;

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

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.base.LabelEntity;
import com.ixsadex.ixsadex.entity.base.VideoEntity;
import com.ixsadex.ixsadex.entity.home.FollwFeedEntity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.glide.config.GlideConfigImpl;
import com.ixsadex.baselib.utils.ConvertUtils;
import com.ixsadex.baselib.utils.DisplayUtils;
import com.ixsadex.baselib.utils.FolderTextView;
import com.ixsadex.baselib.utils.Verifier;
import com.ixsadex.baselib.widget.FlowLayout.FlowLayout;
import com.ixsadex.baselib.widget.FlowLayout.TagAdapter;
import com.ixsadex.baselib.widget.FlowLayout.TagFlowLayout;
import com.ixsadex.baselib.widget.video.RecyclerVideoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FollowFeedAdapter extends BaseQuickAdapter<FollwFeedEntity, FollowFeedAdapter.ViewHolder> {
    public FollowFeedAdapter(@Nullable List<FollwFeedEntity> data) {
        super(R.layout.ixsadex_item_home_follow_feed, data);
    }


    @Override
    public void convert(@NonNull ViewHolder holder, FollwFeedEntity item) {
        // Entries of any other type leave the recycled holder's views as they were.
        if (item.getType() == 1) {
            EasyGlide.loadCircleImage(mContext, item.getNote().getUser_head_portrait(), holder.userImage);
            holder.userName.setText(item.getNote().getUser_nick_name());
            holder.timeView.setText(item.getNote().getCreate_time());
            holder.titleView.setText(item.getNote().getTitle());
            holder.contentView.setText(item.getNote().getContent());

            // Visibility is set on every bind because a recycled row may have hidden either field
            // for a previous note.
            holder.titleView.setVisibility(Verifier.isNull(item.getNote().getTitle()) ? View.GONE : View.VISIBLE);
            holder.contentView.setVisibility(Verifier.isNull(item.getNote().getContent()) ? View.GONE : View.VISIBLE);

            // Dynamic type 1 is shown as a picture from the main image. Every other value goes to
            // the video path, which leaves the container empty when the note has no video.
            if (item.getNote().getDynamic_type() == 1) {
                holder.showImage(item.getNote().getMain_img().getUrl());
            } else {
                holder.showVideo(item.getNote().getVideo());
            }


            if (item.getNote().getLabel() != null && item.getNote().getLabel().size() > 0) {
                holder.tagLayout.setVisibility(View.VISIBLE);
                // A fresh TagAdapter is built on each bind. Each label is inflated from the tag
                // item layout with its name wrapped in # on both sides; for example, a label named
                // travel shows as #travel#.
                holder.tagLayout.setAdapter(new TagAdapter<LabelEntity>(item.getNote().getLabel()) {
                    @Override
                    public View getView(FlowLayout parent, int position, LabelEntity s) {
                        TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.ixsadex_item_home_follow_feed_tag, null, false);
                        view.setText("#" + s.getName() + "#");
                        return view;
                    }
                });
            } else {
                holder.tagLayout.setVisibility(View.GONE);
            }
            // A count is shown only when the string is non-empty and parses to a non-zero int, so
            // both "0" and "" clear the text. Integer.valueOf throws NumberFormatException for any
            // other non-numeric string. The share and comment counts below follow the same rule.
            if (!TextUtils.isEmpty(item.getNote().getLike_num()) && Integer.valueOf(item.getNote().getLike_num()) != 0) {
                holder.likeView.setText(item.getNote().getLike_num());
            } else {
                holder.likeView.setText("");
            }

            if (!TextUtils.isEmpty(item.getNote().getRepost_num()) && Integer.valueOf(item.getNote().getRepost_num()) != 0) {
                holder.shareView.setText(item.getNote().getRepost_num());
            } else {
                holder.shareView.setText("");
            }
            if (!TextUtils.isEmpty(item.getNote().getComments_num()) && Integer.valueOf(item.getNote().getComments_num()) != 0) {
                holder.commentView.setText(item.getNote().getComments_num());
            } else {
                holder.commentView.setText("");
            }

            // Both branches set the icon and the text color, so a recycled row never keeps the
            // liked state of another note.
            if (item.getNote().isIs_like()) {
                setLeftDrawable(R.mipmap.ic_like_red_38, holder.likeView);
                holder.likeView.setTextColor(mContext.getResources().getColor(R.color.ixsadex_color_home_feed_like_color));
            } else {
                setLeftDrawable(R.mipmap.ic_like_gray_38, holder.likeView);
                holder.likeView.setTextColor(mContext.getResources().getColor(R.color.ixsadex_color_home_feed_dislike_color));
            }

            // Registers these views with the base adapter's child-click mechanism; whoever handles
            // the clicks tells them apart by view id.
            holder.addOnClickListener(R.id.item_home_followfeed_userimage)
                    .addOnClickListener(R.id.item_home_followfeed_username)
                    .addOnClickListener(R.id.item_home_followfeed_like)
                    .addOnClickListener(R.id.item_home_followfeed_share)
                    .addOnClickListener(R.id.item_home_followfeed_commint);

        }
    }


    /**
     * Bounds come from the drawable's minimum size because setCompoundDrawables draws with
     * existing bounds. The left icon replaces any other compound drawables on the view.
     */
    private void setLeftDrawable(int resourceId, TextView view) {
        Drawable drawable = mContext.getResources().getDrawable(resourceId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    public class ViewHolder extends BaseViewHolder {

        public ImageView userImage;
        public TextView userName;
        public TextView timeView;
        public TextView titleView;
        public FolderTextView contentView;

        public TagFlowLayout tagLayout;

        public TextView likeView;
        public TextView shareView;
        public TextView commentView;

        public FrameLayout layoutContainer;
        public ImageView dynamicImageView;
        public RecyclerVideoView videoView;
        /**
         * Holds the latest picture request target so the next showImage or showVideo can clear it;
         * it stays null until the first picture load.
         */
        private CustomTarget<Drawable> imageTarget;

        public ViewHolder(View view) {
            super(view);
            userImage = view.findViewById(R.id.item_home_followfeed_userimage);
            userName = view.findViewById(R.id.item_home_followfeed_username);
            timeView = view.findViewById(R.id.item_home_followfeed_time);
            titleView = view.findViewById(R.id.item_home_followfeed_title);
            contentView = view.findViewById(R.id.item_home_followfeed_content);
            tagLayout = view.findViewById(R.id.item_home_followfeed_taglayout);
            likeView = view.findViewById(R.id.item_home_followfeed_like);
            shareView = view.findViewById(R.id.item_home_followfeed_share);
            commentView = view.findViewById(R.id.item_home_followfeed_commint);
            layoutContainer = view.findViewById(R.id.item_home_followfeed_layout);
        }


        /**
         * Replaces the container's content with a new ImageView. Clearing the previous target
         * first stops an earlier picture that is still loading from resizing this container or
         * filling a detached view once it arrives.
         */
        private void showImage(String picUrl) {
            layoutContainer.removeAllViews();
            Glide.with(mContext).clear(imageTarget);
            //静态图布局
            dynamicImageView = new ImageView(mContext);
            Glide.with(mContext)
                    .load(picUrl)
                    .error(R.drawable.ic_base_image_error)
                    .placeholder(R.drawable.ic_base_image_error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageTarget = new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            //计算比例
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            int lastWidth = DisplayUtils.getWidth(mContext);
                            ViewGroup.LayoutParams params = layoutContainer.getLayoutParams();
                            // The container is resized, not the image view. Its height comes from
                            // DisplayUtils.getNewHeight, given the picture's intrinsic height and
                            // width and the screen width less 24 dp; the image view fills the
                            // container through match-parent params.
                            params.height = DisplayUtils.getNewHeight(height, width, lastWidth - ConvertUtils.dp2px(24));
                            layoutContainer.setLayoutParams(params);
                            dynamicImageView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
            // Added at index 0 right away, before the picture arrives; until onResourceReady runs,
            // the container keeps whatever height it had from the previous bind.
            layoutContainer.addView(dynamicImageView, 0, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        /**
         * Replaces the container's content with a new video view sized from the video's reported
         * width and height, then loads the cover image into the player's thumbnail view.
         */
        private void showVideo(VideoEntity videoBean) {
            layoutContainer.removeAllViews();
            Glide.with(mContext).clear(imageTarget);
            // A null video leaves the container empty, with its height unchanged from the last
            // bind.
            if (videoBean == null) {
                return;
            }
            //视频布局
            videoView = new RecyclerVideoView(mContext);

            ViewGroup.LayoutParams params = layoutContainer.getLayoutParams();
            // Same sizing rule as for pictures, but it uses the entity's dimensions, so it needs
            // no download to finish. The container's params object is also handed to the video
            // view.
            params.height = DisplayUtils.getNewHeight(videoBean.getHeight(), videoBean.getWidth(), DisplayUtils.getWidth(mContext) - ConvertUtils.dp2px(24));
            layoutContainer.setLayoutParams(params);
            videoView.setLayoutParams(params);
            // Plays from the entity's play URL with an empty title.
            videoView.setUp(videoBean.getVideo_play_url(), "");
            // The cover goes into the player's own thumbnail view, with the shared error image
            // used as both placeholder and fallback.
            EasyGlide.loadImage(mContext,
                    GlideConfigImpl
                            .builder()
                            .url(videoBean.getVideo_frontcover())
                            .cacheStrategy(0)
                            .isCrossFade(true)
                            .errorPic(R.drawable.ic_base_image_error)
                            .placeholder(R.drawable.ic_base_image_error)
                            .imageView(videoView.thumbImageView)
                            .build()
            );

            // addView with its own match-parent FrameLayout params replaces the params set on the
            // video view above, so the player fills the resized container.
            layoutContainer.addView(videoView, 0, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

}
