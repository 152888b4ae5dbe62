/*
 * Holds one saved post draft as a row of post_preview_drafts. Scalar fields map straight to
 * columns, and the four lists are stored as JSON text through DraftsConverters.
 */
package com.ixsadex.ixsadex.ui.post.drafts;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.ixsadex.ixsadex.adapter.post.TopicAdapter;
import com.ixsadex.ixsadex.entity.MentionUserEntity;
import com.ixsadex.ixsadex.entity.goods.GoodEntity;
import com.ixsadex.ugc.entity.post.EditPhotoEntity;

import java.util.List;

@Entity(tableName = "post_preview_drafts")
public class PostPreviewDrafts {
    /**
     * An id of 0 means the draft is not stored yet. The insert turns 0 into NULL, so SQLite
     * assigns the next key.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String type;
    public String title;
    public String content;
    public String addres;
    public long time;
    /**
     * 视频路径，本地封面路径
     */
    public String videoPath;
    public String coverPath;

    /***
     * 动态图片/视频缩略图集合
     */
    public List<EditPhotoEntity> images;

    /**
     * 商品信息集合
     */
    public List<GoodEntity> goods;

    /**
     * 话题集合
     */
    public List<TopicAdapter.TopicEntity> topics;

    /**
     * @人集合
     */
    public List<MentionUserEntity> mentionUser;
}
