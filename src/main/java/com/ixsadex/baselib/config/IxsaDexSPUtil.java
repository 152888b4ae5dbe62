package com.ixsadex.baselib.config;

import com.tencent.mmkv.MMKV;

/**
 * Key-value store for the logged-in user and app settings, kept in MMKV's default instance.
 * MMKV must already be initialized (BaseApplication does it at IxsaDexFileUtils.getIxsaDexSpFile()).
 */
public class IxsaDexSPUtil {

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_IM_USER_SIG = "im_user_sig";
    private static final String KEY_ROLE_TYPE = "role_type";
    private static final String KEY_UGC_TOKEN = "ugc_token";
    private static final String KEY_USER_GUIDE = "user_guide";
    private static final String KEY_HOME_LOCATION = "home_location";
    private static final String KEY_HOME_LOCATION_ID = "home_location_id";

    private IxsaDexSPUtil() {
    }

    private static MMKV mmkv() {
        return MMKV.defaultMMKV();
    }

    /**
     * 0 when no user is logged in.
     */
    public static int getUserId() {
        return mmkv().decodeInt(KEY_USER_ID, 0);
    }

    public static void setUserId(int userId) {
        mmkv().encode(KEY_USER_ID, userId);
    }

    public static String getImUserSig() {
        return mmkv().decodeString(KEY_IM_USER_SIG, "");
    }

    public static void setImUserSig(String userSig) {
        mmkv().encode(KEY_IM_USER_SIG, userSig);
    }

    /**
     * 1 = note actions, 2 = goods actions in the chat input panel.
     */
    public static int getRoleType() {
        return mmkv().decodeInt(KEY_ROLE_TYPE, 0);
    }

    public static void setRoleType(int roleType) {
        mmkv().encode(KEY_ROLE_TYPE, roleType);
    }

    public static String getUGCToken() {
        return mmkv().decodeString(KEY_UGC_TOKEN, "");
    }

    public static void setUGCToken(String token) {
        mmkv().encode(KEY_UGC_TOKEN, token);
    }

    /**
     * True once the user has accepted the agreement shown on first launch.
     */
    public static boolean getUserGuide() {
        return mmkv().decodeBool(KEY_USER_GUIDE, false);
    }

    public static void setUserGuide(boolean userGuide) {
        mmkv().encode(KEY_USER_GUIDE, userGuide);
    }

    /**
     * The stored home city name, or def when none is stored.
     */
    public static String getHomeLocation(String def) {
        return mmkv().decodeString(KEY_HOME_LOCATION, def);
    }

    public static void setHomeLocation(String location) {
        mmkv().encode(KEY_HOME_LOCATION, location);
    }

    public static void setHomeLocationId(int locationId) {
        mmkv().encode(KEY_HOME_LOCATION_ID, locationId);
    }

    /**
     * The stored home region id, or 0 when none is stored.
     */
    public static int getHomeLocationId() {
        return mmkv().decodeInt(KEY_HOME_LOCATION_ID, 0);
    }

    /**
     * Forgets the login data (user id, IM sig, role, token); settings such as the guide flag and
     * the home city stay.
     */
    public static void clearUser() {
        MMKV kv = mmkv();
        kv.removeValueForKey(KEY_USER_ID);
        kv.removeValueForKey(KEY_IM_USER_SIG);
        kv.removeValueForKey(KEY_ROLE_TYPE);
        kv.removeValueForKey(KEY_UGC_TOKEN);
    }
}
