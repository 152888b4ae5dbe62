/*
 * Registers every IXSADEX_IM route in the router's shared path table. loadInto puts one RouteMeta
 * per path into the map it is given. Each entry records the route kind, the target class, a
 * lowercase path and group, and an optional map from declared extra names to type codes. Entries
 * are keyed by the path string that callers navigate with.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixsadex.im.service.IMloginServiceImpl;
import com.ixsadex.im.ui.IMMessageFragment;
import com.ixsadex.im.ui.SelectShareActivity;
import com.ixsadex.im.ui.chat.ChatActivity;
import com.ixsadex.im.ui.chat.ChatFragment;
import com.ixsadex.im.ui.chat.manage.GroupApplyListActivity;
import com.ixsadex.im.ui.chat.manage.GroupManageActivity;
import com.ixsadex.im.ui.chat.manage.GroupMemberActivity;
import com.ixsadex.im.ui.chat.manage.GroupSilenceActivity;
import com.ixsadex.im.ui.contact.GroupListActivity;
import com.ixsadex.im.ui.msg.CommentMsgActivity;
import com.ixsadex.im.ui.msg.FollowMsgActivity;
import com.ixsadex.im.ui.msg.LikeAndCollectMsgActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the IXSADEX_IM group. The root index names this class, so these entries load only
 * when a path in this group is first used.
 */
public class ARouter$$Group$$IXSADEX_IM implements IRouteGroup {
  /**
   * Writes thirteen distinct keys. put replaces an existing value, so a repeated call leaves the
   * same thirteen entries rather than duplicates.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each double-brace map is a fresh anonymous HashMap subclass built on every call. Every extra
    // declared in this table carries code 8, except type here, which carries 3.
    atlas.put("/IXSADEX_IM/ChatActivity", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/ixsadex_im/chatactivity", "ixsadex_im", new HashMap<String, Integer>() {{put("id", 8); put("type", 3); put("title", 8); }}, -1, Integer.MIN_VALUE));
    // A null extras map means no extras are declared; every fragment and the provider in this
    // table pass null.
    atlas.put("/IXSADEX_IM/ChatFragment", RouteMeta.build(RouteType.FRAGMENT, ChatFragment.class, "/ixsadex_im/chatfragment", "ixsadex_im", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX_IM/CommentMsgActivity", RouteMeta.build(RouteType.ACTIVITY, CommentMsgActivity.class, "/ixsadex_im/commentmsgactivity", "ixsadex_im", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX_IM/FollowMsgActivity", RouteMeta.build(RouteType.ACTIVITY, FollowMsgActivity.class, "/ixsadex_im/followmsgactivity", "ixsadex_im", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX_IM/GroupApplyListActivity", RouteMeta.build(RouteType.ACTIVITY, GroupApplyListActivity.class, "/ixsadex_im/groupapplylistactivity", "ixsadex_im", new HashMap<String, Integer>() {{put("chatId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX_IM/GroupListActivity", RouteMeta.build(RouteType.ACTIVITY, GroupListActivity.class, "/ixsadex_im/grouplistactivity", "ixsadex_im", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX_IM/GroupManageActivity", RouteMeta.build(RouteType.ACTIVITY, GroupManageActivity.class, "/ixsadex_im/groupmanageactivity", "ixsadex_im", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX_IM/GroupMemberActivity", RouteMeta.build(RouteType.ACTIVITY, GroupMemberActivity.class, "/ixsadex_im/groupmemberactivity", "ixsadex_im", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX_IM/GroupSilenceActivity", RouteMeta.build(RouteType.ACTIVITY, GroupSilenceActivity.class, "/ixsadex_im/groupsilenceactivity", "ixsadex_im", new HashMap<String, Integer>() {{put("groupId", 8); put("userId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX_IM/IMMessageFragment", RouteMeta.build(RouteType.FRAGMENT, IMMessageFragment.class, "/ixsadex_im/immessagefragment", "ixsadex_im", null, -1, Integer.MIN_VALUE));
    // This is the only PROVIDER route here. The im provider index maps the service interface name
    // to this same IMloginServiceImpl and this path, so lookup by path and lookup by service type
    // reach one class.
    atlas.put("/IXSADEX_IM/IMloginService", RouteMeta.build(RouteType.PROVIDER, IMloginServiceImpl.class, "/ixsadex_im/imloginservice", "ixsadex_im", null, -1, Integer.MIN_VALUE));
    atlas.put("/IXSADEX_IM/LikeAndCollectMsgActivity", RouteMeta.build(RouteType.ACTIVITY, LikeAndCollectMsgActivity.class, "/ixsadex_im/likeandcollectmsgactivity", "ixsadex_im", null, -1, Integer.MIN_VALUE));
    // Reuses the key title, also declared by ChatActivity, with the same code 8.
    atlas.put("/IXSADEX_IM/SelectShareActivity", RouteMeta.build(RouteType.ACTIVITY, SelectShareActivity.class, "/ixsadex_im/selectshareactivity", "ixsadex_im", new HashMap<String, Integer>() {{put("message", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
  }
}
