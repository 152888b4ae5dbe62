/*
 * Declares the Retrofit endpoints for the IM and community features: goods agent checks, note
 * auditing, comments, follow lists, user feeds and system messages. Every method is a POST whose
 * parameters travel in the query string through @QueryMap. Each result is wrapped in
 * BaseResultEntity, whose type argument is the data type, and IMCallBack unpacks it. The request
 * classes in the api packages each build a parameter map and pick one of these methods in getCall.
 */
package com.ixsadex.im.network;

import com.ixsadex.baselib.entity.BaseResultEntity;
import com.ixsadex.im.entity.SysMsgEntity;
import com.ixsadex.im.entity.UserFollowListEntity;
import com.ixsadex.im.entity.acion.GoodsEntity;
import com.ixsadex.im.entity.acion.NoteEntity;
import com.ixsadex.im.entity.custommessage.AuditNoteEntity;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * @des IM&&社群接口定义类
 */
public interface IIMService {

    /**
     * The data is a Boolean that tells whether the goods can be agented, and is read by
     * CheckGoodsAgentApi.
     */
    @POST("/api/v1/check/agent/goods")
    Call<BaseResultEntity<Boolean>> checkGoodsAgent(@QueryMap Map<String, Object> params);

    /**
     * Raw BaseResultEntity, so the data carries no type and only the code and message matter.
     */
    @POST("/api/v1/user/agent/goods")
    Call<BaseResultEntity> agentGoods(@QueryMap Map<String, Object> params);

    /**
     * QueryUserNoteApi calls this method, so its page, type and sort flags arrive here.
     */
    @POST("/api/v1/user/index/dynamic")
    Call<BaseResultEntity<List<NoteEntity>>> QueryDynamicFeed(@QueryMap Map<String, Object> params);

    @POST("/api/v1/user/follow/list")
    Call<BaseResultEntity<UserFollowListEntity>> QueryUserFollow(@QueryMap Map<String, Object> params);

    @POST("/api/v1/user/index/goods")
    Call<BaseResultEntity<List<GoodsEntity>>> QueryUserGoods(@QueryMap Map<String, Object> params);

    @POST("/api/v1/group_page/note/audit")
    Call<BaseResultEntity<AuditNoteEntity>> auditNote(@QueryMap Map<String, Object> params);

    /**
     * The note status comes back as a bare Integer.
     */
    @POST("/api/v1/check/group_page/note/status")
    Call<BaseResultEntity<Integer>> checkAuditNote(@QueryMap Map<String, Object> params);

    @POST("/api/v1/user/comment")
    Call<BaseResultEntity> commentNote(@QueryMap Map<String, Object> params);

    @POST("/api/v1/user/message")
    Call<BaseResultEntity<List<SysMsgEntity>>> querySystemMsg(@QueryMap Map<String, Object> params);

    /**
     * 消息助手: SystemServiceApi; the response data is not read.
     */
    @POST("/api/v1/system/service")
    Call<BaseResultEntity> getSystemService(@QueryMap Map<String, Object> params);
}
