/*
 * Registers the IXSADEX_UGC routes in the router's shared path table. loadInto puts eighteen
 * RouteMeta entries, twelve activities and six fragments. Each entry pairs the path callers
 * navigate with to a target class, a lowercase path, a group name and an optional map from
 * declared extra names to type codes. No provider is registered in this group, and every entry
 * passes the same trailing priority -1 and extra value Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixsadex.ugc.ui.video.preview.VideoPreviewActivity;
import com.ixsadex.ugc.ui.goods.SearchGoodsActivity;
import com.ixsadex.ugc.ui.goods.SearchGoodsResultActivity;
import com.ixsadex.ugc.ui.mention.MentionUserListActivity;
import com.ixsadex.ugc.ui.photo.StickersSelectActivity;
import com.ixsadex.ugc.ui.photo.UGCPhotoEditActivity;
import com.ixsadex.ugc.ui.tag.TagSearchActivity;
import com.ixsadex.ugc.ui.tag.TagSearchByTypeActivity;
import com.ixsadex.ugc.ui.tag.fragment.TagByLocationFragment;
import com.ixsadex.ugc.ui.tag.fragment.TagByTypeFragment;
import com.ixsadex.ugc.ui.topic.TopicListActivity;
import com.ixsadex.ugc.ui.video.videoeditor.bgm.BGMListFragment;
import com.ixsadex.ugc.ui.video.videoeditor.bgm.UGCBGMSelectActivity;
import com.ixsadex.ugc.ui.video.videoeditor.bgm.music.LocalMusicActivity;
import com.ixsadex.ugc.ui.video.videoeditor.bubble.UGCVideoBubbleFragment;
import com.ixsadex.ugc.ui.video.videoeditor.filter.UGCFilterFragment;
import com.ixsadex.ugc.ui.video.videoeditor.paster.UGCVideoPasterFragment;
import com.ixsadex.ugc.ui.video.videojoiner.UGCVideoJoinerActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the IXSADEX_UGC group, loaded through the ugc root index only when a IXSADEX_UGC
 * path is first used.
 */
public class ARouter$$Group$$IXSADEX_UGC implements IRouteGroup {
  /**
   * The order of the puts does not matter for lookup because each key is distinct; a second call
   * overwrites the same eighteen keys.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteType.FRAGMENT marks the target as a fragment, so the router builds an instance of the
    // class instead of starting it as an activity.
    atlas.put("/IXSADEX_UGC/BGMListFragment", RouteMeta.build(RouteType.FRAGMENT, BGMListFragment.class, "/ixsadex_ugc/bgmlistfragment", "ixsadex_ugc", null, -1, Integer.MIN_VALUE));
    // Declares videoPath and imagePath, both with code 8. Every declared extra in this file
    // carries that code except those on the joiner route.
    atlas.put("/IXSADEX_UGC/VideoPreviewActivity", RouteMeta.build(RouteType.ACTIVITY, VideoPreviewActivity.class, "/ixsadex_ugc/videopreviewactivity", "ixsadex_ugc", new HashMap<String, Integer>() {{put("videoPath", 8); put("imagePath", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX_UGC/LocalMusicActivity", RouteMeta.build(RouteType.ACTIVITY, LocalMusicActivity.class, "/ixsadex_ugc/localmusicactivity", "ixsadex_ugc", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX_UGC/MentionUserListActivity", RouteMeta.build(RouteType.ACTIVITY, MentionUserListActivity.class, "/ixsadex_ugc/mentionuserlistactivity", "ixsadex_ugc", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX_UGC/SearchGoodsActivity", RouteMeta.build(RouteType.ACTIVITY, SearchGoodsActivity.class, "/ixsadex_ugc/searchgoodsactivity", "ixsadex_ugc", null, -1, Integer.MIN_VALUE));
    // The declared key here is keywords, plural, whereas the tag search route below declares
    // keyword; keys are matched as exact strings.
    atlas.put("/IXSADEX_UGC/SearchGoodsResultActivity", RouteMeta.build(RouteType.ACTIVITY, SearchGoodsResultActivity.class, "/ixsadex_ugc/searchgoodsresultactivity", "ixsadex_ugc", new HashMap<String, Integer>() {{put("keywords", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX_UGC/StickersSelectActivity", RouteMeta.build(RouteType.ACTIVITY, StickersSelectActivity.class, "/ixsadex_ugc/stickersselectactivity", "ixsadex_ugc", null, -1, Integer.MIN_VALUE));
    // Like every fragment here, this entry passes a null extras map, so no extras are declared for
    // it.
    atlas.put("/IXSADEX_UGC/TagByLocationFragment", RouteMeta.build(RouteType.FRAGMENT, TagByLocationFragment.class, "/ixsadex_ugc/tagbylocationfragment", "ixsadex_ugc", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX_UGC/TagByTypeFragment", RouteMeta.build(RouteType.FRAGMENT, TagByTypeFragment.class, "/ixsadex_ugc/tagbytypefragment", "ixsadex_ugc", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX_UGC/TagSearchActivity", RouteMeta.build(RouteType.ACTIVITY, TagSearchActivity.class, "/ixsadex_ugc/tagsearchactivity", "ixsadex_ugc", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX_UGC/TagSearchByTypeActivity", RouteMeta.build(RouteType.ACTIVITY, TagSearchByTypeActivity.class, "/ixsadex_ugc/tagsearchbytypeactivity", "ixsadex_ugc", new HashMap<String, Integer>() {{put("keyword", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX_UGC/TopicListActivity", RouteMeta.build(RouteType.ACTIVITY, TopicListActivity.class, "/ixsadex_ugc/topiclistactivity", "ixsadex_ugc", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX_UGC/UGCBGMSelectActivity", RouteMeta.build(RouteType.ACTIVITY, UGCBGMSelectActivity.class, "/ixsadex_ugc/ugcbgmselectactivity", "ixsadex_ugc", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX_UGC/UGCFilterFragment", RouteMeta.build(RouteType.FRAGMENT, UGCFilterFragment.class, "/ixsadex_ugc/ugcfilterfragment", "ixsadex_ugc", null, -1, Integer.MIN_VALUE));
    // The path name omits Video while the target class is UGCVideoPasterFragment; callers navigate
    // by this key, not by the class name.
    atlas.put("/IXSADEX_UGC/UGCPasterFragment", RouteMeta.build(RouteType.FRAGMENT, UGCVideoPasterFragment.class, "/ixsadex_ugc/ugcpasterfragment", "ixsadex_ugc", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX_UGC/UGCPhotoEditActivity", RouteMeta.build(RouteType.ACTIVITY, UGCPhotoEditActivity.class, "/ixsadex_ugc/ugcphotoeditactivity", "ixsadex_ugc", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX_UGC/UGCVideoBubbleFragment", RouteMeta.build(RouteType.FRAGMENT, UGCVideoBubbleFragment.class, "/ixsadex_ugc/ugcvideobubblefragment", "ixsadex_ugc", null, -1, Integer.MIN_VALUE));
    // This is the only entry with three extras and the only one using codes other than 8: allVideo
    // carries 9, while topicId and pageId share 3.
    atlas.put("/IXSADEX_UGC/UGCVideoJoinerActivity", RouteMeta.build(RouteType.ACTIVITY, UGCVideoJoinerActivity.class, "/ixsadex_ugc/ugcvideojoineractivity", "ixsadex_ugc", new HashMap<String, Integer>() {{put("allVideo", 9); put("topicId", 3); put("pageId", 3); }}, -1, Integer.MIN_VALUE));
  }
}
