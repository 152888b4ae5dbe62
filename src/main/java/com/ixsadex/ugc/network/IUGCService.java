/*
 * Declares the Retrofit endpoints of the UGC module. Each method returns a Call wrapping
 * UGCResultEntity, whose code UGCCallBack checks before handing the data on. Relative paths
 * resolve against the base URL that UGCBaseApi gives its Retrofit instance. All methods but
 * videoSign take a parameter map built by an Api subclass's getParameterMap; it is sent as form
 * fields where @FormUrlEncoded is present and as query parameters otherwise.
 */
package com.ixsadex.ugc.network;

import com.ixsadex.ugc.entity.GoodsEntity;
import com.ixsadex.ugc.entity.UGCResultEntity;
import com.ixsadex.ugc.entity.mention.MentionUserEntity;
import com.ixsadex.ugc.entity.mention.MentionUserListEntity;
import com.ixsadex.ugc.entity.post.VideoSigCallBackEntity;
import com.ixsadex.ugc.entity.post.VideoSigEntity;
import com.ixsadex.ugc.entity.search.SearchHistoryEntity;
import com.ixsadex.ugc.entity.tag.SearchTagEntity;
import com.ixsadex.ugc.entity.tag.TagEntity;
import com.ixsadex.ugc.entity.tag.TagListEntity;
import com.ixsadex.ugc.entity.topic.AddTopicEntity;
import com.ixsadex.ugc.entity.topic.TopicEntity;
import com.ixsadex.ugc.ui.video.videoeditor.bgm.music.MusicEntity;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IUGCService {

    /**
     * A form-encoded POST to the same path that SearchProxyGoods sends as query parameters. The
     * two differ in encoding and in parsing the data as a SearchHistoryEntity instead of a goods
     * list.
     */
    @FormUrlEncoded
    @POST("/api/v1/publish/goods/search")
    Call<UGCResultEntity<SearchHistoryEntity>> searchPostGoodsHistory(@FieldMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("/api/v1/publish/goods/search/operate")
    Call<UGCResultEntity<List<GoodsEntity>>> searchPostGoods(@FieldMap Map<String, Object> parameterMap);

    /**
     * Parameters go in the query string even though the method is POST. SearchProxyGoodsApi
     * supplies user_id, page and page_size here.
     */
    @POST("/api/v1/publish/goods/search")
    Call<UGCResultEntity<List<GoodsEntity>>> SearchProxyGoods(@QueryMap Map<String, Object> parameterMap);

    @POST("/api/v1/dynamic/search/topic")
    Call<UGCResultEntity<List<TopicEntity>>> HotTopic(@QueryMap Map<String, Object> parameterMap);

    @POST("/api/v1/dynamic/search/topic/operate")
    Call<UGCResultEntity<List<TopicEntity>>> SearchTopic(@QueryMap Map<String, Object> parameterMap);

    @POST("/api/v1/dynamic/search/user")
    Call<UGCResultEntity<MentionUserListEntity>> PostPreviewMentionUser(@QueryMap Map<String, Object> parameterMap);

    @POST("/api/v1/dynamic/search/user/operate")
    Call<UGCResultEntity<List<MentionUserEntity>>> SearchPostPreviewMentionUser(@QueryMap Map<String, Object> parameterMap);

    /**
     * searchTag and searchTagByType share this path and differ only in the data type parsed: a
     * SearchTagEntity grouping four lists, or one flat TagEntity list. The response shape for the
     * parameters sent must match the method chosen.
     */
    @POST("/api/v1/dynamic/image/tags/operate")
    Call<UGCResultEntity<SearchTagEntity>> searchTag(@QueryMap Map<String, Object> parameterMap);

    @POST("/api/v1/dynamic/image/tags/operate")
    Call<UGCResultEntity<List<TagEntity>>> searchTagByType(@QueryMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("/api/v1/label/add")
    Call<UGCResultEntity<AddTopicEntity>> addLabel(@FieldMap Map<String, Object> parameterMap);

    @POST("/api/v1/dynamic/image/tags")
    Call<UGCResultEntity<TagListEntity>> tagHistoryList(@QueryMap Map<String, Object> parameterMap);

    /**
     * Declared as a raw UGCResultEntity with no data type, so only the result code and message
     * carry meaning for the callback.
     */
    @POST("/api/v1/dynamic/label/save")
    Call<UGCResultEntity> saveTagSearch(@QueryMap Map<String, Object> parameterMap);

    /**
     * Uses an absolute URL, so Retrofit ignores the base URL for this call. The signature travels
     * in the Liteav-Sig header, and the body is serialized from a VideoSigEntity by the converter
     * factory.
     */
    @POST("https://203.0.113.10:8001/get_vod_sign")
    Call<UGCResultEntity<VideoSigCallBackEntity>> videoSign(@Header("Liteav-Sig") String sig, @Body VideoSigEntity body);

    /**
     * Like saveTagSearch, this declares no data type, so callers act only on the code and message.
     */
    @POST("/api/v1/dynamic/search/clear")
    Call<UGCResultEntity> clearSearch(@QueryMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("/api/v1/get/bgsound/sticker")
    Call<UGCResultEntity<List<MusicEntity>>> getBGMandSticker(@FieldMap Map<String, Object> parameterMap);

}
