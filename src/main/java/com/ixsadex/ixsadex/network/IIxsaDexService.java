/*
 * Declares the Retrofit endpoints; each method returns a Call that the caller must run with
 * execute or enqueue, and since a Call runs only once, a retry needs clone(). Every method but
 * uploadImage sends its map through @QueryMap, so each key becomes a query parameter, and a null
 * map value makes Retrofit throw. Paths start with a slash, so they resolve against the host of
 * the base URL, dropping any path it has. The five search methods share one path and differ only
 * in the type their data is read as, so the type value sent must match the method called.
 */
package com.ixsadex.ixsadex.network;

import com.ixsadex.baselib.entity.BaseResultEntity;
import com.ixsadex.ixsadex.entity.base.UploadFileEntity;
import com.ixsadex.ixsadex.entity.goods.GoodEntity;
import com.ixsadex.ixsadex.entity.base.LabelEntity;
import com.ixsadex.ixsadex.entity.local.LocalPageEntity;
import com.ixsadex.ixsadex.entity.page.GroupPageEntity;
import com.ixsadex.ixsadex.entity.shop.UserShopInfoEntity;
import com.ixsadex.ixsadex.entity.user.UserBindEntity;
import com.ixsadex.ixsadex.entity.user.UserFansEntity;
import com.ixsadex.ixsadex.entity.user.UserIndexEntity;
import com.ixsadex.ixsadex.entity.user.UserInfoEntity;
import com.ixsadex.ixsadex.entity.home.FeedEntity;
import com.ixsadex.ixsadex.entity.home.FollwFeedEntity;
import com.ixsadex.ixsadex.entity.im.JoinImEntity;
import com.ixsadex.ixsadex.entity.local.LocalManageApplyEntity;
import com.ixsadex.ixsadex.entity.note.NoteCommentEntity;
import com.ixsadex.ixsadex.entity.note.NoteDetailEntity;
import com.ixsadex.ixsadex.entity.page.PageTopicEntity;
import com.ixsadex.ixsadex.entity.page.hobby.PageHobbyEntity;
import com.ixsadex.ixsadex.entity.search.HotSearchEntity;
import com.ixsadex.ixsadex.entity.search.SearchGoodsResultEntity;
import com.ixsadex.ixsadex.entity.search.SearchResultHintEntity;
import com.ixsadex.ixsadex.entity.search.sort.SearchTopicEntity;
import com.ixsadex.ixsadex.entity.search.sort.SearchUserEntity;
import com.ixsadex.ixsadex.entity.setting.BlackListEntity;
import com.ixsadex.ixsadex.entity.setting.NoticeSettingEntity;
import com.ixsadex.ixsadex.entity.setting.RegionEntity;
import com.ixsadex.ixsadex.entity.shop.TaskEntity;
import com.ixsadex.ixsadex.entity.shop.decoraion.ComponentsEntity;
import com.ixsadex.ixsadex.entity.shop.task.ExperienceEntity;
import com.ixsadex.ixsadex.entity.shop.task.SigninInfoEntity;
import com.ixsadex.ixsadex.entity.sort.BranSortEntity;
import com.ixsadex.ixsadex.entity.sort.GoodSortEntity;
import com.ixsadex.ixsadex.entity.sort.ReservationEntity;
import com.ixsadex.ixsadex.entity.user.UserFollowEntity;
import com.ixsadex.ixsadex.entity.user.LoginEntity;
import com.ixsadex.ixsadex.entity.user.UserFollowListEntity;
import com.ixsadex.ixsadex.entity.user.follow.InterestBrandEntity;
import com.ixsadex.ixsadex.entity.user.follow.InterestPageEntity;
import com.ixsadex.ixsadex.entity.user.follow.InterestTopicEntity;
import com.ixsadex.ixsadex.entity.wallet.WalletAccountEntity;
import com.ixsadex.ixsadex.entity.wallet.WalletDataEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * The app's endpoints: one method per endpoint (SearchApi reads its one endpoint through one method
 * per result kind). The fields go as query parameters of a POST, as in IIMService; a method whose
 * data is not read returns the raw BaseResultEntity.
 */
public interface IIxsaDexService {

    /**
     * FeedbackApi
     */
    @POST("/api/v1/user/feedback")
    Call<BaseResultEntity> feedback(@QueryMap Map<String, Object> params);

    /**
     * SendMobileApi
     */
    @POST("/api/v1/send/mobile/code")
    Call<BaseResultEntity<String>> sendMobileCode(@QueryMap Map<String, Object> params);

    /**
     * LoginApi: mobile and the SMS code that SendMobileApi had sent (code); a new phone registers
     * (is_register 1).
     */
    @POST("/api/v1/user/login")
    Call<BaseResultEntity<LoginEntity>> login(@QueryMap Map<String, Object> params);

    /**
     * Returns a single UserIndexEntity. The list of FeedEntity rows under the same path prefix
     * comes from dynamicFeed, a separate call, so showing both takes two requests.
     */
    @POST("/api/v1/user/index")
    Call<BaseResultEntity<UserIndexEntity>> userIndex(@QueryMap Map<String, Object> params);

    /**
     * Returns FeedEntity rows, the same type that findFeed, searchDynamic and noteByGoods return,
     * so rows from any of these calls share one Java type.
     */
    @POST("/api/v1/user/index/dynamic")
    Call<BaseResultEntity<List<FeedEntity>>> dynamicFeed(@QueryMap Map<String, Object> params);

    /**
     * LikeApi
     */
    @POST("/api/v1/user/like")
    Call<BaseResultEntity> like(@QueryMap Map<String, Object> params);

    /**
     * CancelLikeApi
     */
    @POST("/api/v1/user/like/cancel")
    Call<BaseResultEntity> cancelLike(@QueryMap Map<String, Object> params);

    /**
     * FindFeedApi
     */
    @POST("/api/v1/dynamic/find")
    Call<BaseResultEntity<List<FeedEntity>>> findFeed(@QueryMap Map<String, Object> params);

    /**
     * FollowFeedApi
     */
    @POST("/api/v1/dynamic/follow")
    Call<BaseResultEntity<List<FollwFeedEntity>>> followFeed(@QueryMap Map<String, Object> params);

    /**
     * QueryApplyDescApi
     */
    @POST("/api/v1/stationmaster/apply/condition")
    Call<BaseResultEntity<List<LocalManageApplyEntity>>> queryApplyDesc(
            @QueryMap Map<String, Object> params);

    /**
     * NoteShareNumberApi
     */
    @POST("/api/v1/dynamic/share/number")
    Call<BaseResultEntity> noteShareNumber(@QueryMap Map<String, Object> params);

    /**
     * JoinGroupImApi
     */
    @POST("/api/v1/page/group/im")
    Call<BaseResultEntity<JoinImEntity>> joinGroupIm(@QueryMap Map<String, Object> params);

    /**
     * PageTopicInfoApi
     */
    @POST("/api/v1/page/topic/info")
    Call<BaseResultEntity<PageTopicEntity>> pageTopicInfo(@QueryMap Map<String, Object> params);

    /**
     * ClearSearchApi
     */
    @POST("/api/v1/dynamic/search/clear")
    Call<BaseResultEntity> clearSearch(@QueryMap Map<String, Object> params);

    /**
     * HotSearchApi
     */
    @POST("/api/v1/search/hot")
    Call<BaseResultEntity<HotSearchEntity>> hotSearch(@QueryMap Map<String, Object> params);

    /**
     * SearchGoodsBySortApi
     */
    @POST("/api/v1/search/goods/category")
    Call<BaseResultEntity<List<SearchGoodsResultEntity>>> searchGoodsBySort(
            @QueryMap Map<String, Object> params);

    /**
     * SearchHintApi
     */
    @POST("/api/v1/search/hint")
    Call<BaseResultEntity<SearchResultHintEntity>> searchHint(@QueryMap Map<String, Object> params);

    /**
     * BlackListApi
     */
    @POST("/api/v1/user/black/list")
    Call<BaseResultEntity<List<BlackListEntity>>> blackList(@QueryMap Map<String, Object> params);

    /**
     * RegisterApi
     */
    @POST("/api/v1/region/list")
    Call<BaseResultEntity<List<RegionEntity>>> regionList(@QueryMap Map<String, Object> params);

    /**
     * AppearancesApi
     */
    @POST("/api/v1/shop/appearances")
    Call<BaseResultEntity<List<ComponentsEntity>>> appearances(
            @QueryMap Map<String, Object> params);

    /**
     * ExperienceListApi
     */
    @POST("/api/v1/shop/experience/list")
    Call<BaseResultEntity<List<ExperienceEntity>>> experienceList(
            @QueryMap Map<String, Object> params);

    /**
     * RefreshTaskApi
     */
    @POST("/api/v1/task/refresh")
    Call<BaseResultEntity<TaskEntity>> refreshTask(@QueryMap Map<String, Object> params);

    /**
     * SignApi
     */
    @POST("/api/v1/task/sign")
    Call<BaseResultEntity> sign(@QueryMap Map<String, Object> params);

    /**
     * SigninInfoApi
     */
    @POST("/api/v1/task/sign/info")
    Call<BaseResultEntity<SigninInfoEntity>> signinInfo(@QueryMap Map<String, Object> params);

    /**
     * TaskListApi
     */
    @POST("/api/v1/task/list")
    Call<BaseResultEntity<List<TaskEntity>>> taskList(@QueryMap Map<String, Object> params);

    /**
     * BrowsingTaskApi
     */
    @POST("/api/v1/task/browsing")
    Call<BaseResultEntity> browsingTask(@QueryMap Map<String, Object> params);

    /**
     * BranSortApi
     */
    @POST("/api/v1/sort/brand")
    Call<BaseResultEntity<List<BranSortEntity>>> brandSort(@QueryMap Map<String, Object> params);

    /**
     * GoodsSortApi
     */
    @POST("/api/v1/sort/goods")
    Call<BaseResultEntity<List<GoodSortEntity>>> goodsSort(@QueryMap Map<String, Object> params);

    /**
     * ReservationApi
     */
    @POST("/api/v1/sort/reservation")
    Call<BaseResultEntity<List<ReservationEntity>>> reservation(
            @QueryMap Map<String, Object> params);

    /**
     * ForgetPwdApi
     */
    @POST("/api/v1/user/password/forget")
    Call<BaseResultEntity> forgetPwd(@QueryMap Map<String, Object> params);

    /**
     * QueryInterestPeopleApi
     */
    @POST("/api/v1/interest/user")
    Call<BaseResultEntity<List<UserFollowEntity>>> queryInterestPeople(
            @QueryMap Map<String, Object> params);

    /**
     * QueryInterestBrandApi
     */
    @POST("/api/v1/interest/brand")
    Call<BaseResultEntity<List<InterestBrandEntity>>> queryInterestBrand(
            @QueryMap Map<String, Object> params);

    /**
     * QueryInterestPageApi
     */
    @POST("/api/v1/interest/page")
    Call<BaseResultEntity<List<InterestPageEntity>>> queryInterestPage(
            @QueryMap Map<String, Object> params);

    /**
     * QueryInterestTopicApi
     */
    @POST("/api/v1/interest/topic")
    Call<BaseResultEntity<List<InterestTopicEntity>>> queryInterestTopic(
            @QueryMap Map<String, Object> params);

    /**
     * QueryWalletDataApi
     */
    @POST("/api/v1/wallet/detail")
    Call<BaseResultEntity<List<WalletDataEntity>>> queryWalletData(
            @QueryMap Map<String, Object> params);

    /**
     * QuerywalletBindAccountApi
     */
    @POST("/api/v1/wallet/account")
    Call<BaseResultEntity<List<WalletAccountEntity>>> queryWalletBindAccount(
            @QueryMap Map<String, Object> params);

    /**
     * WalletBindAccountApi
     */
    @POST("/api/v1/wallet/account/bind")
    Call<BaseResultEntity> walletBindAccount(@QueryMap Map<String, Object> params);

    /**
     * WithdrawalApi
     */
    @POST("/api/v1/wallet/withdrawal")
    Call<BaseResultEntity> withdrawal(@QueryMap Map<String, Object> params);

    /**
     * ApplyStationmasterApi
     */
    @POST("/api/v1/apply/stationmaster")
    Call<BaseResultEntity> applyStationmaster(@QueryMap Map<String, Object> params);

    /**
     * ApplyStationmasterApi
     */
    @POST("/api/v1/remove/stationmaster")
    Call<BaseResultEntity> removeStationmaster(@QueryMap Map<String, Object> params);

    /**
     * ApplyStationmasterApi
     */
    @POST("/api/v1/stationmaster/appeal/apply")
    Call<BaseResultEntity> appealStationmaster(@QueryMap Map<String, Object> params);

    /**
     * CommentNoteApi
     */
    @POST("/api/v1/user/comment")
    Call<BaseResultEntity<NoteCommentEntity>> commentNote(@QueryMap Map<String, Object> params);

    /**
     * SearchApi (type 2)
     */
    @POST("/api/v1/search")
    Call<BaseResultEntity<List<FeedEntity>>> searchDynamic(@QueryMap Map<String, Object> params);

    /**
     * SearchApi (type 3)
     */
    @POST("/api/v1/search")
    Call<BaseResultEntity<List<InterestPageEntity>>> searchPage(
            @QueryMap Map<String, Object> params);

    /**
     * SearchApi (type 4)
     */
    @POST("/api/v1/search")
    Call<BaseResultEntity<List<SearchGoodsResultEntity>>> searchGoods(
            @QueryMap Map<String, Object> params);

    /**
     * SearchApi (type 5)
     */
    @POST("/api/v1/search")
    Call<BaseResultEntity<List<SearchUserEntity>>> searchUser(@QueryMap Map<String, Object> params);

    /**
     * SearchApi (type 6)
     */
    @POST("/api/v1/search")
    Call<BaseResultEntity<List<SearchTopicEntity>>> searchTopic(
            @QueryMap Map<String, Object> params);

    /**
     * NoticeSettingApi
     */
    @POST("/api/v1/user/setting")
    Call<BaseResultEntity<NoticeSettingEntity>> noticeSetting(@QueryMap Map<String, Object> params);

    /**
     * SaveAppearancesApi
     */
    @POST("/api/v1/shop/appearances/save")
    Call<BaseResultEntity> saveAppearances(@QueryMap Map<String, Object> params);

    /**
     * PostApi
     */
    @POST("/api/v1/dynamic/publish")
    Call<BaseResultEntity> post(@QueryMap Map<String, Object> params);

    /**
     * UserFollowListApi
     */
    @POST("/api/v1/user/follow/list")
    Call<BaseResultEntity<UserFollowListEntity>> userFollowList(
            @QueryMap Map<String, Object> params);

    /**
     * UploadImageApi: the fields as text parts, the files as parts named image[] in upload order.
     */
    @Multipart
    @POST("/api/v1/upload/image")
    Call<BaseResultEntity<UploadFileEntity>> uploadImage(@PartMap Map<String, RequestBody> fields,
                                                         @Part List<MultipartBody.Part> image);

    /**
     * UserShopInfoApi
     */
    @POST("/api/v1/shop/info")
    Call<BaseResultEntity<UserShopInfoEntity>> userShopInfo(@QueryMap Map<String, Object> params);

    /**
     * UserFansListApi
     */
    @POST("/api/v1/user/fans/list")
    Call<BaseResultEntity<List<UserFansEntity>>> userFansList(@QueryMap Map<String, Object> params);

    /**
     * UserInfoApi
     */
    @POST("/api/v1/user/info")
    Call<BaseResultEntity<UserInfoEntity>> userInfo(@QueryMap Map<String, Object> params);

    /**
     * UpdateUserInfoApi
     */
    @POST("/api/v1/user/info/update")
    Call<BaseResultEntity> updateUserInfo(@QueryMap Map<String, Object> params);

    /**
     * LabelListApi
     */
    @POST("/api/v1/label/list")
    Call<BaseResultEntity<List<LabelEntity>>> labelList(@QueryMap Map<String, Object> params);

    /**
     * UserBindInfoApi
     */
    @POST("/api/v1/user/bind/info")
    Call<BaseResultEntity<UserBindEntity>> userBindInfo(@QueryMap Map<String, Object> params);

    /**
     * DeleteAccountApi
     */
    @POST("/api/v1/user/delete")
    Call<BaseResultEntity> deleteAccount(@QueryMap Map<String, Object> params);

    /**
     * GroupPageListApi
     */
    @POST("/api/v1/user/page/manage")
    Call<BaseResultEntity<List<GroupPageEntity>>> groupPageList(@QueryMap Map<String, Object> params);

    /**
     * LocalPageListApi
     */
    @POST("/api/v1/page/local/list")
    Call<BaseResultEntity<List<LocalPageEntity>>> localPageList(@QueryMap Map<String, Object> params);

    /**
     * NoteDetailApi
     */
    @POST("/api/v1/dynamic/detail")
    Call<BaseResultEntity<NoteDetailEntity>> noteDetail(@QueryMap Map<String, Object> params);

    /**
     * NoteCommentListApi (comment_id 0: top-level comments; otherwise the replies to it)
     */
    @POST("/api/v1/dynamic/comment/list")
    Call<BaseResultEntity<List<NoteCommentEntity>>> noteCommentList(
            @QueryMap Map<String, Object> params);

    /**
     * DeleteNoteApi
     */
    @POST("/api/v1/dynamic/delete")
    Call<BaseResultEntity> deleteNote(@QueryMap Map<String, Object> params);

    /**
     * GoodsDetailApi
     */
    @POST("/api/v1/goods/detail")
    Call<BaseResultEntity<GoodEntity>> goodsDetail(@QueryMap Map<String, Object> params);

    /**
     * NoteByGoodsApi
     */
    @POST("/api/v1/goods/dynamic")
    Call<BaseResultEntity<List<FeedEntity>>> noteByGoods(@QueryMap Map<String, Object> params);

    /**
     * PageInfoApi (type 4 location page, 6 hobby page)
     */
    @POST("/api/v1/page/info")
    Call<BaseResultEntity<PageHobbyEntity>> pageInfo(@QueryMap Map<String, Object> params);

    /**
     * BrandPageInfoApi
     */
    @POST("/api/v1/page/brand/info")
    Call<BaseResultEntity<InterestBrandEntity>> brandPageInfo(@QueryMap Map<String, Object> params);
}
