package com.ixsadex.baselib.network;

import com.ixsadex.baselib.entity.BaseResultEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Endpoints shared by several modules: follow and blacklist.
 */
public interface IBaseService {

    @POST("/api/v1/user/follow")
    Call<BaseResultEntity> follow(@QueryMap Map<String, Object> params);

    @POST("/api/v1/user/blacklist")
    Call<BaseResultEntity> addBlackList(@QueryMap Map<String, Object> params);

    /**
     * The response data is 1 when the user is blocked.
     */
    @POST("/api/v1/check/blacklist")
    Call<BaseResultEntity<Integer>> checkBlack(@QueryMap Map<String, Object> params);
}
