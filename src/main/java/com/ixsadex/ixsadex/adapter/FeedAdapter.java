/*
 * Binds FeedEntity notes into feed cards and sends likes to the server. convert takes the cover
 * URL from main_img for dynamic type 1 and from the video otherwise, loads the cover and the
 * avatar through EasyGlide, and sets the like text, icon and colour from like_num and is_like.
 * like sends LikeApi or CancelLikeApi. When the request succeeds it changes the same FeedEntity in
 * the data list and rebinds its row, so convert redraws the card. Each ViewHolder finds its views
 * when it is built, and convert reuses them.
 */
package com.ixsadex.ixsadex.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.glide.config.GlideConfigImpl;
import com.ixsadex.baselib.utils.NumUtil;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.home.FeedEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.feed.CancelLikeApi;
import com.ixsadex.ixsadex.network.api.feed.LikeApi;

import java.util.List;

/**
 * Note cards of a two-column feed: cover (image, or the video's cover), title, author and likes.
 * The like and avatar views are forwarded to the item child click listener.
 */
public class FeedAdapter extends BaseQuickAdapter<FeedEntity, FeedAdapter.ViewHolder> {

    public FeedAdapter(@Nullable List<FeedEntity> data) {
        super(R.layout.ixsadex_item_home_feed, data);
    }

    @Override
    public void convert(@NonNull ViewHolder holder, FeedEntity item) {
        // Dynamic type 1 is an image note; any other type shows its video's cover.
        String cover = null;
        // A type-1 note with no main_img falls through to the video check; if neither exists,
        // cover stays null and is passed to EasyGlide as is.
        if (item.getDynamic_type() == 1 && item.getMain_img() != null) {
            cover = item.getMain_img().getUrl();
        } else if (item.getVideo() != null) {
            cover = item.getVideo().getVideo_frontcover();
        }
        EasyGlide.loadImage(mContext, GlideConfigImpl.builder()
                .url(cover)
                .errorPic(R.drawable.ic_base_image_error)
                .placeholder(R.drawable.ic_base_image_error)
                .imageView(holder.imageView)
                .build());
        // The video badge depends only on the type and not on whether a video exists, so a type-2
        // note with a null video still shows it.
        holder.videoView.setVisibility(item.getDynamic_type() == 1 ? View.GONE : View.VISIBLE);

        // The title falls back to the content when a note has none.
        holder.titleView.setText(TextUtils.isEmpty(item.getTitle()) ? item.getContent() : item.getTitle());
        EasyGlide.loadCircleImage(mContext, item.getUser_head_portrait(), holder.userImage);
        holder.userName.setText(item.getUser_nick_name());

        // A count of zero or below leaves the text empty instead of showing 0.
        holder.likeView.setText(item.getLike_num() > 0 ? NumUtil.formatNum(item.getLike_num(), false) : "");
        // Both branches set the icon and the colour because holders are recycled; if only liked
        // notes set them, a red heart could stay on a later unliked card.
        if (item.isIs_like()) {
            setLeftDrawable(R.mipmap.ic_like_red_38, holder.likeView);
            holder.likeView.setTextColor(mContext.getResources().getColor(R.color.ixsadex_color_home_feed_like_color));
        } else {
            setLeftDrawable(R.mipmap.ic_like_gray_38, holder.likeView);
            holder.likeView.setTextColor(mContext.getResources().getColor(R.color.ixsadex_color_home_feed_dislike_color));
        }

        // These ids send taps on the like text and the avatar to the adapter's item child click
        // listener instead of handling them here.
        holder.addOnClickListener(R.id.item_home_feed_like)
                .addOnClickListener(R.id.item_home_feed_userimage);
    }

    /**
     * Likes (like true) or unlikes the note at position; its card changes once the server accepts.
     */
    public void like(final int position, final boolean like) {
        // The entity is read now and captured, so the callback updates this object; the captured
        // position is the row that gets redrawn.
        final FeedEntity feed = getData().get(position);
        // Only onSuccess is overridden, so the entity changes only when a request succeeds.
        IxsaDexCallBack callBack = new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object o) {
                feed.setIs_like(like);
                // The count moves by one locally and is not read back from the server; 12 likes
                // becomes 13 on like and returns to 12 on unlike.
                feed.setLike_num(feed.getLike_num() + (like ? 1 : -1));
                // Rebinding runs convert again, which redraws the icon, colour and count from the
                // changed entity.
                notifyItemChanged(position);
            }
        };
        // Both requests carry the note id and its dynamic type; only the API class differs.
        if (like) {
            LikeApi api = new LikeApi();
            api.setObject_id(feed.getId());
            api.setType(feed.getDynamic_type());
            api.setBaseCallBack(callBack).ToHttp();
        } else {
            CancelLikeApi api = new CancelLikeApi();
            api.setObject_id(feed.getId());
            api.setType(feed.getDynamic_type());
            api.setBaseCallBack(callBack).ToHttp();
        }
    }

    private void setLeftDrawable(int resourceId, TextView view) {
        Drawable drawable = mContext.getResources().getDrawable(resourceId);
        // setCompoundDrawables draws with the bounds already set, so the drawable is sized to its
        // minimum width and height first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Finds the card's views once, so convert only fills them on each bind.
     */
    public class ViewHolder extends BaseViewHolder {

        public ImageView imageView;
        public ImageView videoView;
        public TextView titleView;
        public ImageView userImage;
        public TextView userName;
        public TextView likeView;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.item_home_feed_image);
            videoView = view.findViewById(R.id.item_home_feed_video);
            titleView = view.findViewById(R.id.item_home_feed_title);
            userImage = view.findViewById(R.id.item_home_feed_userimage);
            userName = view.findViewById(R.id.item_home_feed_username);
            likeView = view.findViewById(R.id.item_home_feed_like);
        }
    }
}
