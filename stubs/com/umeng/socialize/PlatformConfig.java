/** Replacement for Umeng share's PlatformConfig (not served by the registry): only the members this app calls. */
package com.umeng.socialize;

/**
 * App keys of the share platforms, kept as given.
 */
public class PlatformConfig {

    public static String weixinId;
    public static String weixinSecret;
    public static String sinaWeiboKey;
    public static String sinaWeiboSecret;
    public static String sinaWeiboRedirectUrl;
    public static String qqZoneId;
    public static String qqZoneKey;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
        sinaWeiboKey = key;
        sinaWeiboSecret = secret;
        sinaWeiboRedirectUrl = redirectUrl;
    }

    public static void setQQZone(String id, String key) {
        qqZoneId = id;
        qqZoneKey = key;
    }
}
