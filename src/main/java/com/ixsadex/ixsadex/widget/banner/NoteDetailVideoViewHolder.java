package com.ixsadex.ixsadex.widget.banner;

import android.content.Context;
import android.view.View;

import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.widget.video.RecyclerVideoView;
import com.ixsadex.ixsadex.entity.base.VideoEntity;
import com.ms.banner.holder.BannerViewHolder;

/**
 * The page of a video note's banner: a player set up with the video, its cover as the thumb.
 */
public class NoteDetailVideoViewHolder implements BannerViewHolder<VideoEntity> {

    @Override
    public View createView(Context context, int position, VideoEntity data) {
        RecyclerVideoView videoView = new RecyclerVideoView(context);
        videoView.setUp(data.getVideo_play_url(), "");
        EasyGlide.loadImage(context, data.getVideo_frontcover(), videoView.thumbImageView);
        return videoView;
    }
}
