/*
 * Fills a caller-supplied map with the navigation routes of one group. The single method,
 * loadInto, puts one RouteMeta per route key. Each RouteMeta pairs the key with the activity or
 * fragment class it opens, a lowercase path, the group name, an optional map from parameter names
 * to integer type codes, and two integer settings. The class has no fields, so every call builds
 * fresh RouteMeta objects and parameter maps and writes them under the same keys as before. A
 * later lookup by key yields the RouteMeta, whose RouteType tells whether the target is an
 * activity or a fragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixsadex.ixsadex.ui.MainActivity;
import com.ixsadex.ixsadex.ui.chat.ChatFriendActivity;
import com.ixsadex.ixsadex.ui.fragment.CollectListFragment;
import com.ixsadex.ixsadex.ui.fragment.DynamicFeedFragment;
import com.ixsadex.ixsadex.ui.fragment.GoodsListFragment;
import com.ixsadex.ixsadex.ui.goods.GoodsDetailsActivity;
import com.ixsadex.ixsadex.ui.goods.NoteByGoodsActivty;
import com.ixsadex.ixsadex.ui.home.FollowFeedFragment;
import com.ixsadex.ixsadex.ui.home.LocalFeedFragment;
import com.ixsadex.ixsadex.ui.home.NearbyFeedFragment;
import com.ixsadex.ixsadex.ui.lbs.cityselect.CitySelectActivity;
import com.ixsadex.ixsadex.ui.lbs.cityselect.DomesticCitySelectFragment;
import com.ixsadex.ixsadex.ui.local.LocalManageApplyActivity;
import com.ixsadex.ixsadex.ui.local.LocalManageResignationActivity;
import com.ixsadex.ixsadex.ui.shop.decoration.ComponentsFragment;
import com.ixsadex.ixsadex.ui.shop.decoration.DecorationCardActivity;
import com.ixsadex.ixsadex.ui.shop.decoration.DecorationShopActivity;
import com.ixsadex.ixsadex.ui.shop.decoration.DecorationShopFragment;
import com.ixsadex.ixsadex.ui.shop.task.ExperienceDetailsActivity;
import com.ixsadex.ixsadex.ui.shop.task.TaskActivity;
import com.ixsadex.ixsadex.ui.sort.ReservationFragment;
import com.ixsadex.ixsadex.ui.local.LocalManageReasonActivity;
import com.ixsadex.ixsadex.ui.note.NoteDetailsActivity;
import com.ixsadex.ixsadex.ui.page.GroupChatListActivity;
import com.ixsadex.ixsadex.ui.page.LocalPageActivity;
import com.ixsadex.ixsadex.ui.page.brand.BrandPageActivity;
import com.ixsadex.ixsadex.ui.page.group.CreateGroupPageActivity;
import com.ixsadex.ixsadex.ui.page.group.EditGroupPageActivity;
import com.ixsadex.ixsadex.ui.page.group.GroupPageManagementActivity;
import com.ixsadex.ixsadex.ui.page.hobby.HobbyPageActivity;
import com.ixsadex.ixsadex.ui.page.hobby.HobbySelectActivity;
import com.ixsadex.ixsadex.ui.page.location.LocationPageActivity;
import com.ixsadex.ixsadex.ui.page.manage.ApplyManageActivity;
import com.ixsadex.ixsadex.ui.page.topic.TopicPageActivity;
import com.ixsadex.ixsadex.ui.page.user.UserPageActivity;
import com.ixsadex.ixsadex.ui.page.user.UserPageFragment;
import com.ixsadex.ixsadex.ui.post.PostActivity;
import com.ixsadex.ixsadex.ui.post.PostPreviewActivity;
import com.ixsadex.ixsadex.ui.post.drafts.UGCDraftsActivity;
import com.ixsadex.ixsadex.ui.post.ugc.UGCVideoPreprocessActivity;
import com.ixsadex.ixsadex.ui.post.ugc.UGCVideoRecordFragment;
import com.ixsadex.ixsadex.ui.search.SearchActivity;
import com.ixsadex.ixsadex.ui.search.SearchGoodsResultActivity;
import com.ixsadex.ixsadex.ui.search.SearchResultActivity;
import com.ixsadex.ixsadex.ui.search.fragment.SearchBrandFragment;
import com.ixsadex.ixsadex.ui.search.fragment.SearchDynamicFragment;
import com.ixsadex.ixsadex.ui.search.fragment.SearchGoodsFragment;
import com.ixsadex.ixsadex.ui.search.fragment.SearchPageFragment;
import com.ixsadex.ixsadex.ui.search.fragment.SearchTopicFragment;
import com.ixsadex.ixsadex.ui.search.fragment.SearchUserFragment;
import com.ixsadex.ixsadex.ui.setting.AboutIxsadexActivity;
import com.ixsadex.ixsadex.ui.setting.BlackListActivity;
import com.ixsadex.ixsadex.ui.setting.FeedBackActivity;
import com.ixsadex.ixsadex.ui.setting.SelectRegionActivity;
import com.ixsadex.ixsadex.ui.setting.SettingActivity;
import com.ixsadex.ixsadex.ui.setting.SettingGeneralActivity;
import com.ixsadex.ixsadex.ui.setting.SettingNoticeActivity;
import com.ixsadex.ixsadex.ui.setting.SettingPrivacyActivity;
import com.ixsadex.ixsadex.ui.system.SchemeAnalyzeActivity;
import com.ixsadex.ixsadex.ui.system.WelcomeGuideActivity;
import com.ixsadex.ixsadex.ui.user.BusinessCardActivity;
import com.ixsadex.ixsadex.ui.user.FansActivity;
import com.ixsadex.ixsadex.ui.user.LoginActivity;
import com.ixsadex.ixsadex.ui.user.PerfectUserInfoActivity;
import com.ixsadex.ixsadex.ui.user.PersonalInfoUpdateActivity;
import com.ixsadex.ixsadex.ui.user.UserInfoActivity;
import com.ixsadex.ixsadex.ui.user.UserLabelActivity;
import com.ixsadex.ixsadex.ui.user.VerificationCodeActivity;
import com.ixsadex.ixsadex.ui.user.account.AccountSecurityActivity;
import com.ixsadex.ixsadex.ui.user.account.UpdatePhoneActivity;
import com.ixsadex.ixsadex.ui.user.account.UpdatePwdActivity;
import com.ixsadex.ixsadex.ui.user.account.delete.DeleteAccountActivity;
import com.ixsadex.ixsadex.ui.user.account.delete.DeleteAccountApplyActivity;
import com.ixsadex.ixsadex.ui.user.account.delete.DeleteAccountDescActivity;
import com.ixsadex.ixsadex.ui.user.follow.FollowActivity;
import com.ixsadex.ixsadex.ui.user.follow.FollowFragment;
import com.ixsadex.ixsadex.ui.user.follow.FollowPageFragment;
import com.ixsadex.ixsadex.ui.user.follow.SuggestedFollowBrandFragment;
import com.ixsadex.ixsadex.ui.user.follow.SuggestedFollowPageFragment;
import com.ixsadex.ixsadex.ui.user.follow.SuggestedFollowTopicFragment;
import com.ixsadex.ixsadex.ui.user.follow.SuggestedFollowUserFragment;
import com.ixsadex.ixsadex.ui.user.follow.SuggestedFollowsActivity;
import com.ixsadex.ixsadex.ui.user.forgetpwd.ForgetPwdActivity;
import com.ixsadex.ixsadex.ui.wallet.MyWalletActivity;
import com.ixsadex.ixsadex.ui.wallet.MyWalletDataActivity;
import com.ixsadex.ixsadex.ui.wallet.WalletBalanceWithdrawalActivity;
import com.ixsadex.ixsadex.ui.wallet.WalletBindAccountActivity;
import com.ixsadex.ixsadex.ui.wallet.WithdrawalSuccessActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the "ixsadex" group. Each map key is the exact string callers navigate to, and
 * each value says what the route opens (activity or fragment class), its named parameters, its
 * priority and its extra flags. Every key starts with "/IXSADEX/", but each RouteMeta carries the
 * lower-cased path "/ixsadex/..." and the group "ixsadex". String map keys compare case-sensitively,
 * so a caller must use the "/IXSADEX/..." spelling to hit these entries.
 */
public class ARouter$$Group$$IXSADEX implements IRouteGroup {
  /**
   * loadInto only adds to atlas and never clears it, so entries stored earlier under other keys
   * survive. A key already present is replaced, because Map.put overwrites. The puts run in source
   * order, so if two lines here used the same key, the later one would win. atlas must be non-null
   * and writable; otherwise the very first put throws and no entry is added.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes, in order, the route type, the destination class, the path, the group,
    // the parameter map, the priority and the extra value. A null parameter map means the route
    // declares no named parameters. Nearly every route here passes -1 and Integer.MIN_VALUE in the
    // last two slots. Only FollowFeedFragment, UserInfo, login and main put another number in the
    // last slot.
    atlas.put("/IXSADEX/AboutIxsadexActivity", RouteMeta.build(RouteType.ACTIVITY, AboutIxsadexActivity.class, "/ixsadex/aboutbaipuactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/AccountSecurityActivity", RouteMeta.build(RouteType.ACTIVITY, AccountSecurityActivity.class, "/ixsadex/accountsecurityactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/ApplyManageActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyManageActivity.class, "/ixsadex/applymanageactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/BlackListActivity", RouteMeta.build(RouteType.ACTIVITY, BlackListActivity.class, "/ixsadex/blacklistactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    // The inner map lists the route's named parameters as String keys with an integer type code
    // each. Names are compared exactly, so "id" here and "Request_id" on other routes are
    // different parameters. Wherever a name recurs in this group it keeps the same code: "id" is 3
    // on every route that declares it.
    atlas.put("/IXSADEX/BrandPageActivity", RouteMeta.build(RouteType.ACTIVITY, BrandPageActivity.class, "/ixsadex/brandpageactivity", "ixsadex", new HashMap<String, Integer>() {{put("id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/BusinessCardActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessCardActivity.class, "/ixsadex/businesscardactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/ChatFriendActivity", RouteMeta.build(RouteType.ACTIVITY, ChatFriendActivity.class, "/ixsadex/chatfriendactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    // Each double-brace HashMap is an anonymous subclass created inside an instance method, so it
    // holds a reference to this ARouter$$Group$$IXSADEX object. Every route with parameters adds one
    // more such class.
    atlas.put("/IXSADEX/CitySelectActivity", RouteMeta.build(RouteType.ACTIVITY, CitySelectActivity.class, "/ixsadex/cityselectactivity", "ixsadex", new HashMap<String, Integer>() {{put("Positioning", 0); put("from", 8); }}, -1, Integer.MIN_VALUE));
    // RouteType.FRAGMENT marks the destination as a fragment class rather than an activity.
    // Fragment and activity routes share one key space in atlas, so a key names exactly one
    // destination, whatever its kind.
    atlas.put("/IXSADEX/CollectListFragment", RouteMeta.build(RouteType.FRAGMENT, CollectListFragment.class, "/ixsadex/collectlistfragment", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/CreateGroupPageActivity", RouteMeta.build(RouteType.ACTIVITY, CreateGroupPageActivity.class, "/ixsadex/creategrouppageactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/DeleteAccountActivity", RouteMeta.build(RouteType.ACTIVITY, DeleteAccountActivity.class, "/ixsadex/deleteaccountactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/DeleteAccountApplyActivity", RouteMeta.build(RouteType.ACTIVITY, DeleteAccountApplyActivity.class, "/ixsadex/deleteaccountapplyactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/DeleteAccountDescActivity", RouteMeta.build(RouteType.ACTIVITY, DeleteAccountDescActivity.class, "/ixsadex/deleteaccountdescactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/DomesticCitySelectFragment", RouteMeta.build(RouteType.FRAGMENT, DomesticCitySelectFragment.class, "/ixsadex/domesticcityselectfragment", "ixsadex", null, -1, Integer.MIN_VALUE));
    // The key and path drop the "Fragment" suffix of DynamicFeedFragment, so a lookup under
    // "/IXSADEX/DynamicFeedFragment" finds nothing. Keys here are not derived from class names.
    // GoodsDetails, NoteDetails, PerfectUserInfo, PersonalInfoUpdate, Search, SearchGoodsResult,
    // UserInfo, VerificationCode, login and main use shortened forms too.
    atlas.put("/IXSADEX/DynamicFeed", RouteMeta.build(RouteType.FRAGMENT, DynamicFeedFragment.class, "/ixsadex/dynamicfeed", "ixsadex", null, -1, Integer.MIN_VALUE));
    // At four entries, this map has more parameters than any other route in the group. The order
    // of the put calls inside it has no effect, since a HashMap is read by name, not by position.
    atlas.put("/IXSADEX/EditGroupPageActivity", RouteMeta.build(RouteType.ACTIVITY, EditGroupPageActivity.class, "/ixsadex/editgrouppageactivity", "ixsadex", new HashMap<String, Integer>() {{put("image_url", 8); put("profile", 8); put("id", 3); put("label_name", 8); }}, -1, Integer.MIN_VALUE));
    // "type" carries code 3 here and on every other route that declares it: GroupChatListActivity,
    // LocalManageReasonActivity, ComponentsFragment, PersonalInfoUpdate, SearchResultActivity and
    // UserInfo.
    atlas.put("/IXSADEX/FeedBackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/ixsadex/feedbackactivity", "ixsadex", new HashMap<String, Integer>() {{put("type", 3); }}, -1, Integer.MIN_VALUE));
    // Unlike the other fragment routes, this one passes 20 in the extra slot. The only other route
    // with 20 is "/IXSADEX/UserInfo".
    atlas.put("/IXSADEX/FollowFeedFragment", RouteMeta.build(RouteType.FRAGMENT, FollowFeedFragment.class, "/ixsadex/followfeedfragment", "ixsadex", null, -1, 20));
    atlas.put("/IXSADEX/FollowPageFragment", RouteMeta.build(RouteType.FRAGMENT, FollowPageFragment.class, "/ixsadex/followpagefragment", "ixsadex", null, -1, Integer.MIN_VALUE));
    // "phone" is coded 8, the same as on "/IXSADEX/VerificationCode", where it appears alongside
    // "areacode".
    atlas.put("/IXSADEX/ForgetPwdActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPwdActivity.class, "/ixsadex/forgetpwdactivity", "ixsadex", new HashMap<String, Integer>() {{put("phone", 8); }}, -1, Integer.MIN_VALUE));
    // "goodsId" is coded 8 on both routes that take it, this one and NoteByGoodsActivty. "id" and
    // "dynamic_id" are coded 3. "showBottom" uses code 0, as do "Positioning", "auto" and "head"
    // elsewhere in this group.
    atlas.put("/IXSADEX/GoodsDetails", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailsActivity.class, "/ixsadex/goodsdetails", "ixsadex", new HashMap<String, Integer>() {{put("goodsId", 8); put("showBottom", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/GoodsListFragment", RouteMeta.build(RouteType.FRAGMENT, GoodsListFragment.class, "/ixsadex/goodslistfragment", "ixsadex", null, -1, Integer.MIN_VALUE));
    // This route takes two code-3 parameters, "id" and "type". A caller that supplies only one
    // still resolves the same RouteMeta, because the key alone selects the entry.
    atlas.put("/IXSADEX/GroupChatListActivity", RouteMeta.build(RouteType.ACTIVITY, GroupChatListActivity.class, "/ixsadex/groupchatlistactivity", "ixsadex", new HashMap<String, Integer>() {{put("id", 3); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/GroupPageManagementActivity", RouteMeta.build(RouteType.ACTIVITY, GroupPageManagementActivity.class, "/ixsadex/grouppagemanagementactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    // HobbyPageActivity and HobbySelectActivity are separate keys. Only the page route declares an
    // "id" parameter.
    atlas.put("/IXSADEX/HobbyPageActivity", RouteMeta.build(RouteType.ACTIVITY, HobbyPageActivity.class, "/ixsadex/hobbypageactivity", "ixsadex", new HashMap<String, Integer>() {{put("id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/HobbySelectActivity", RouteMeta.build(RouteType.ACTIVITY, HobbySelectActivity.class, "/ixsadex/hobbyselectactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/LocalFeedFragment", RouteMeta.build(RouteType.FRAGMENT, LocalFeedFragment.class, "/ixsadex/localfeedfragment", "ixsadex", null, -1, Integer.MIN_VALUE));
    // "addresId" is the exact spelling used by all three LocalManage routes, always with code 3.
    // An extra under any other spelling is a different name as far as these maps go.
    atlas.put("/IXSADEX/LocalManageApplyActivity", RouteMeta.build(RouteType.ACTIVITY, LocalManageApplyActivity.class, "/ixsadex/localmanageapplyactivity", "ixsadex", new HashMap<String, Integer>() {{put("addresId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/LocalManageReasonActivity", RouteMeta.build(RouteType.ACTIVITY, LocalManageReasonActivity.class, "/ixsadex/localmanagereasonactivity", "ixsadex", new HashMap<String, Integer>() {{put("addresId", 3); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/LocalManageResignationActivity", RouteMeta.build(RouteType.ACTIVITY, LocalManageResignationActivity.class, "/ixsadex/localmanageresignationactivity", "ixsadex", new HashMap<String, Integer>() {{put("addresId", 3); }}, -1, Integer.MIN_VALUE));
    // ReservationFragment has no parameter map, like most fragment routes here.
    atlas.put("/IXSADEX/ReservationFragment", RouteMeta.build(RouteType.FRAGMENT, ReservationFragment.class, "/ixsadex/reservationfragment", "ixsadex", null, -1, Integer.MIN_VALUE));
    // ComponentsFragment is the only fragment route in this group whose parameter map is non-null.
    // It declares a single "type" parameter, coded 3.
    atlas.put("/IXSADEX/ComponentsFragment", RouteMeta.build(RouteType.FRAGMENT, ComponentsFragment.class, "/ixsadex/componentsfragment", "ixsadex", new HashMap<String, Integer>() {{put("type", 3); }}, -1, Integer.MIN_VALUE));
    // DecorationShopFragment and DecorationShopActivity, on the next line, are distinct keys that
    // differ only in their suffix. They map to different classes and different route types.
    atlas.put("/IXSADEX/DecorationShopFragment", RouteMeta.build(RouteType.FRAGMENT, DecorationShopFragment.class, "/ixsadex/decorationshopfragment", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/DecorationShopActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationShopActivity.class, "/ixsadex/decorationshopactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/DecorationCardActivity", RouteMeta.build(RouteType.ACTIVITY, DecorationCardActivity.class, "/ixsadex/decorationcardactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    // "auto" is the only parameter of TaskActivity and uses code 0. ExperienceDetailsActivity, on
    // the next line, declares none.
    atlas.put("/IXSADEX/TaskActivity", RouteMeta.build(RouteType.ACTIVITY, TaskActivity.class, "/ixsadex/taskactivity", "ixsadex", new HashMap<String, Integer>() {{put("auto", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/ExperienceDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ExperienceDetailsActivity.class, "/ixsadex/experiencedetailsactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/LocalPageActivity", RouteMeta.build(RouteType.ACTIVITY, LocalPageActivity.class, "/ixsadex/localpageactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    // LocationPageActivity takes the same single "id" parameter with code 3 as the brand, hobby,
    // topic and user page routes.
    atlas.put("/IXSADEX/LocationPageActivity", RouteMeta.build(RouteType.ACTIVITY, LocationPageActivity.class, "/ixsadex/locationpageactivity", "ixsadex", new HashMap<String, Integer>() {{put("id", 3); }}, -1, Integer.MIN_VALUE));
    // "money" is coded 8 on all three routes that take it: MyWalletActivity,
    // WalletBalanceWithdrawalActivity and WithdrawalSuccessActivity.
    atlas.put("/IXSADEX/MyWalletActivity", RouteMeta.build(RouteType.ACTIVITY, MyWalletActivity.class, "/ixsadex/mywalletactivity", "ixsadex", new HashMap<String, Integer>() {{put("money", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/MyWalletDataActivity", RouteMeta.build(RouteType.ACTIVITY, MyWalletDataActivity.class, "/ixsadex/mywalletdataactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/NearbyFeedFragment", RouteMeta.build(RouteType.FRAGMENT, NearbyFeedFragment.class, "/ixsadex/nearbyfeedfragment", "ixsadex", null, -1, Integer.MIN_VALUE));
    // The key, the class name and the path all spell "Activty". A lookup has to use that spelling,
    // because "/IXSADEX/NoteByGoodsActivity" is not a key here.
    atlas.put("/IXSADEX/NoteByGoodsActivty", RouteMeta.build(RouteType.ACTIVITY, NoteByGoodsActivty.class, "/ixsadex/notebygoodsactivty", "ixsadex", new HashMap<String, Integer>() {{put("goodsId", 8); }}, -1, Integer.MIN_VALUE));
    // "dynamic_id" appears only on this route, with code 3.
    atlas.put("/IXSADEX/NoteDetails", RouteMeta.build(RouteType.ACTIVITY, NoteDetailsActivity.class, "/ixsadex/notedetails", "ixsadex", new HashMap<String, Integer>() {{put("dynamic_id", 3); }}, -1, Integer.MIN_VALUE));
    // "login" is coded 9. The only other name with code 9 is "userType" on "/IXSADEX/UserInfo".
    atlas.put("/IXSADEX/PerfectUserInfo", RouteMeta.build(RouteType.ACTIVITY, PerfectUserInfoActivity.class, "/ixsadex/perfectuserinfo", "ixsadex", new HashMap<String, Integer>() {{put("login", 9); }}, -1, Integer.MIN_VALUE));
    // "Request_id" starts with a capital R, here and on "/IXSADEX/UserInfo", and is coded 3 on
    // both.
    atlas.put("/IXSADEX/PersonalInfoUpdate", RouteMeta.build(RouteType.ACTIVITY, PersonalInfoUpdateActivity.class, "/ixsadex/personalinfoupdate", "ixsadex", new HashMap<String, Integer>() {{put("Request_id", 3); put("type", 3); }}, -1, Integer.MIN_VALUE));
    // "topicId" and "pageId" are both coded 3. A route can declare several parameters of the same
    // code, each kept apart by its name.
    atlas.put("/IXSADEX/PostActivity", RouteMeta.build(RouteType.ACTIVITY, PostActivity.class, "/ixsadex/postactivity", "ixsadex", new HashMap<String, Integer>() {{put("topicId", 3); put("pageId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/PostPreviewActivity", RouteMeta.build(RouteType.ACTIVITY, PostPreviewActivity.class, "/ixsadex/postpreviewactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/SchemeAnalyzeActivity", RouteMeta.build(RouteType.ACTIVITY, SchemeAnalyzeActivity.class, "/ixsadex/schemeanalyzeactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    // "/IXSADEX/Search" opens SearchActivity. It is a separate entry from
    // "/IXSADEX/SearchResultActivity" and "/IXSADEX/SearchGoodsResult", which open different
    // classes with their own parameters.
    atlas.put("/IXSADEX/Search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/ixsadex/search", "ixsadex", null, -1, Integer.MIN_VALUE));
    // None of the six Search…Fragment routes declares parameters.
    atlas.put("/IXSADEX/SearchBrandFragment", RouteMeta.build(RouteType.FRAGMENT, SearchBrandFragment.class, "/ixsadex/searchbrandfragment", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/SearchDynamicFragment", RouteMeta.build(RouteType.FRAGMENT, SearchDynamicFragment.class, "/ixsadex/searchdynamicfragment", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/SearchGoodsFragment", RouteMeta.build(RouteType.FRAGMENT, SearchGoodsFragment.class, "/ixsadex/searchgoodsfragment", "ixsadex", null, -1, Integer.MIN_VALUE));
    // "Category_id" and "SearchContent" are both coded 8 and keep their mixed case. A lookup under
    // "category_id" would not match this map.
    atlas.put("/IXSADEX/SearchGoodsResult", RouteMeta.build(RouteType.ACTIVITY, SearchGoodsResultActivity.class, "/ixsadex/searchgoodsresult", "ixsadex", new HashMap<String, Integer>() {{put("Category_id", 8); put("SearchContent", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/SearchPageFragment", RouteMeta.build(RouteType.FRAGMENT, SearchPageFragment.class, "/ixsadex/searchpagefragment", "ixsadex", null, -1, Integer.MIN_VALUE));
    // "keywords" is coded 8 and "type" 3. The same "type" name appears on several unrelated routes
    // with the same code.
    atlas.put("/IXSADEX/SearchResultActivity", RouteMeta.build(RouteType.ACTIVITY, SearchResultActivity.class, "/ixsadex/searchresultactivity", "ixsadex", new HashMap<String, Integer>() {{put("keywords", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/SearchTopicFragment", RouteMeta.build(RouteType.FRAGMENT, SearchTopicFragment.class, "/ixsadex/searchtopicfragment", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/SearchUserFragment", RouteMeta.build(RouteType.FRAGMENT, SearchUserFragment.class, "/ixsadex/searchuserfragment", "ixsadex", null, -1, Integer.MIN_VALUE));
    // This map has three parameters with three different codes: "head" 0, "from" 8 and "id" 3.
    // "from" is also 8 on the CitySelectActivity route.
    atlas.put("/IXSADEX/SelectRegionActivity", RouteMeta.build(RouteType.ACTIVITY, SelectRegionActivity.class, "/ixsadex/selectregionactivity", "ixsadex", new HashMap<String, Integer>() {{put("head", 0); put("from", 8); put("id", 3); }}, -1, Integer.MIN_VALUE));
    // None of the four Setting… routes declares parameters.
    atlas.put("/IXSADEX/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/ixsadex/settingactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/SettingGeneralActivity", RouteMeta.build(RouteType.ACTIVITY, SettingGeneralActivity.class, "/ixsadex/settinggeneralactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/SettingNoticeActivity", RouteMeta.build(RouteType.ACTIVITY, SettingNoticeActivity.class, "/ixsadex/settingnoticeactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/SettingPrivacyActivity", RouteMeta.build(RouteType.ACTIVITY, SettingPrivacyActivity.class, "/ixsadex/settingprivacyactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/SuggestedFollowBrandFragment", RouteMeta.build(RouteType.FRAGMENT, SuggestedFollowBrandFragment.class, "/ixsadex/suggestedfollowbrandfragment", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/SuggestedFollowPageFragment", RouteMeta.build(RouteType.FRAGMENT, SuggestedFollowPageFragment.class, "/ixsadex/suggestedfollowpagefragment", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/SuggestedFollowTopicFragment", RouteMeta.build(RouteType.FRAGMENT, SuggestedFollowTopicFragment.class, "/ixsadex/suggestedfollowtopicfragment", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/SuggestedFollowUserFragment", RouteMeta.build(RouteType.FRAGMENT, SuggestedFollowUserFragment.class, "/ixsadex/suggestedfollowuserfragment", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/SuggestedFollowsActivity", RouteMeta.build(RouteType.ACTIVITY, SuggestedFollowsActivity.class, "/ixsadex/suggestedfollowsactivity", "ixsadex", new HashMap<String, Integer>() {{put("page", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/TopicPageActivity", RouteMeta.build(RouteType.ACTIVITY, TopicPageActivity.class, "/ixsadex/topicpageactivity", "ixsadex", new HashMap<String, Integer>() {{put("id", 3); }}, -1, Integer.MIN_VALUE));
    // UGCDraftsActivity and UGCVideoPreprocessActivity are activity routes, while
    // UGCVideoRecordFragment, two lines down, is a fragment route.
    atlas.put("/IXSADEX/UGCDraftsActivity", RouteMeta.build(RouteType.ACTIVITY, UGCDraftsActivity.class, "/ixsadex/ugcdraftsactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/UGCVideoPreprocessActivity", RouteMeta.build(RouteType.ACTIVITY, UGCVideoPreprocessActivity.class, "/ixsadex/ugcvideopreprocessactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/UGCVideoRecordFragment", RouteMeta.build(RouteType.FRAGMENT, UGCVideoRecordFragment.class, "/ixsadex/ugcvideorecordfragment", "ixsadex", null, -1, Integer.MIN_VALUE));
    // UpdatePhoneActivity and UpdatePwdActivity, on the next line, declare no parameters, unlike
    // ForgetPwdActivity, which takes "phone".
    atlas.put("/IXSADEX/UpdatePhoneActivity", RouteMeta.build(RouteType.ACTIVITY, UpdatePhoneActivity.class, "/ixsadex/updatephoneactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/UpdatePwdActivity", RouteMeta.build(RouteType.ACTIVITY, UpdatePwdActivity.class, "/ixsadex/updatepwdactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    // FansActivity is reached as "/IXSADEX/UserFans". It takes the same single "userId" parameter as
    // "/IXSADEX/UserFollow" on the next line.
    atlas.put("/IXSADEX/UserFans", RouteMeta.build(RouteType.ACTIVITY, FansActivity.class, "/ixsadex/userfans", "ixsadex", new HashMap<String, Integer>() {{put("userId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/UserFollow", RouteMeta.build(RouteType.ACTIVITY, FollowActivity.class, "/ixsadex/userfollow", "ixsadex", new HashMap<String, Integer>() {{put("userId", 3); }}, -1, Integer.MIN_VALUE));
    // The key says "UserFollowListFragment", but it opens FollowFragment. This is a different
    // route from "/IXSADEX/FollowPageFragment" and from the "/IXSADEX/UserFollow" activity.
    atlas.put("/IXSADEX/UserFollowListFragment", RouteMeta.build(RouteType.FRAGMENT, FollowFragment.class, "/ixsadex/userfollowlistfragment", "ixsadex", null, -1, Integer.MIN_VALUE));
    // Of the four routes whose extra slot differs from Integer.MIN_VALUE, only UserInfo also
    // declares parameters. Here those are "Request_id" 3, "userType" 9 and "type" 3, and the extra
    // is 20.
    atlas.put("/IXSADEX/UserInfo", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/ixsadex/userinfo", "ixsadex", new HashMap<String, Integer>() {{put("Request_id", 3); put("userType", 9); put("type", 3); }}, -1, 20));
    // "mLabelData" is the only parameter in this group with code 11.
    atlas.put("/IXSADEX/UserLabelActivity", RouteMeta.build(RouteType.ACTIVITY, UserLabelActivity.class, "/ixsadex/userlabelactivity", "ixsadex", new HashMap<String, Integer>() {{put("mLabelData", 11); }}, -1, Integer.MIN_VALUE));
    // UserPageActivity takes "id" with code 3. UserPageFragment, on the next line, is a separate
    // fragment route with no parameters.
    atlas.put("/IXSADEX/UserPageActivity", RouteMeta.build(RouteType.ACTIVITY, UserPageActivity.class, "/ixsadex/userpageactivity", "ixsadex", new HashMap<String, Integer>() {{put("id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/UserPageFragment", RouteMeta.build(RouteType.FRAGMENT, UserPageFragment.class, "/ixsadex/userpagefragment", "ixsadex", null, -1, Integer.MIN_VALUE));
    // "phone" and "areacode" are both coded 8.
    atlas.put("/IXSADEX/VerificationCode", RouteMeta.build(RouteType.ACTIVITY, VerificationCodeActivity.class, "/ixsadex/verificationcode", "ixsadex", new HashMap<String, Integer>() {{put("phone", 8); put("areacode", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/WalletBalanceWithdrawalActivity", RouteMeta.build(RouteType.ACTIVITY, WalletBalanceWithdrawalActivity.class, "/ixsadex/walletbalancewithdrawalactivity", "ixsadex", new HashMap<String, Integer>() {{put("money", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/WalletBindAccountActivity", RouteMeta.build(RouteType.ACTIVITY, WalletBindAccountActivity.class, "/ixsadex/walletbindaccountactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX/WelcomeGuideActivity", RouteMeta.build(RouteType.ACTIVITY, WelcomeGuideActivity.class, "/ixsadex/welcomeguideactivity", "ixsadex", null, -1, Integer.MIN_VALUE));
    // "money" and "account" are both coded 8. The "money" code matches the other two wallet
    // routes.
    atlas.put("/IXSADEX/WithdrawalSuccessActivity", RouteMeta.build(RouteType.ACTIVITY, WithdrawalSuccessActivity.class, "/ixsadex/withdrawalsuccessactivity", "ixsadex", new HashMap<String, Integer>() {{put("money", 8); put("account", 8); }}, -1, Integer.MIN_VALUE));
    // This key ends in a lowercase "login", so "/IXSADEX/Login" does not match it. Its extra slot
    // is 10.
    atlas.put("/IXSADEX/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/ixsadex/login", "ixsadex", null, -1, 10));
    // The last put. "main" is lowercase in the key as well, and its extra slot is 1, a value no
    // other route here uses.
    atlas.put("/IXSADEX/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/ixsadex/main", "ixsadex", null, -1, 1));
  }
}
