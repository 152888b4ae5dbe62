/*
 * Sends a partial profile update: each setter stores one string field, getParameterMap adds
 * user_id and then only the fields that are not null, and getCall passes the map to
 * updateUserInfo. Calling just setProfile, for example, yields a map of user_id and profile.
 */
package com.ixsadex.ixsadex.network.api.user;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Changes the user's own info; only the fields that were set are sent, the others stay as they
 * are. labels is the label names joined by commas.
 */
public class UpdateUserInfoApi extends IxsaDexApi {

    public String nick_name;
    public String bp_unique_id;
    public String profile;
    public String sex;
    public String birthday;
    public String head_portrait;
    public String labels;

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setBp_unique_id(String bp_unique_id) {
        this.bp_unique_id = bp_unique_id;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    /**
     * The caller does the joining; this class sends the string as is and neither splits nor checks
     * it.
     */
    public void setLabels(String labels) {
        this.labels = labels;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        // user_id is the one key present in every map, read when the map is built.
        map.put("user_id", IxsaDexSPUtil.getUserId());
        putField(map, "nick_name", nick_name);
        putField(map, "bp_unique_id", bp_unique_id);
        putField(map, "profile", profile);
        putField(map, "sex", sex);
        putField(map, "birthday", birthday);
        putField(map, "head_portrait", head_portrait);
        putField(map, "labels", labels);
        return map;
    }

    /**
     * Null means "not set", so passing null cannot clear a field; any non-null value is sent as
     * given.
     */
    private static void putField(HashMap<String, Object> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.updateUserInfo(parameterMap);
    }
}
