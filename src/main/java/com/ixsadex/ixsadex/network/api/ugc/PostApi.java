/*
 * Builds the parameters for publishing a note: callers fill fields through the setters, then
 * getParameterMap flattens them into one map and getCall passes it to the service's post method.
 * Strings go in only when not null, the four lists become JSON strings through Gson, and
 * group_page_id is put unconditionally. If both image and video fields are set, both are sent.
 */
package com.ixsadex.ixsadex.network.api.ugc;

import com.google.gson.Gson;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.entity.MentionUserEntity;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;
import com.ixsadex.ugc.entity.post.EditPhotoEntity;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Publishes a note: an image note (image) or a video note (video_*), with title, text, mentioned
 * users, topics, goods and place. Lists are sent as JSON text; parts never set are not sent.
 */
public class PostApi extends IxsaDexApi {

    public String dynamic_title;
    public String content;
    /**
     * An int defaulting to 0; it is not filtered like the strings, so 0 goes out when no page was
     * chosen.
     */
    public int group_page_id;
    public List<EditPhotoEntity> image;
    public String video_id;
    public String video_name;
    public String video_frontcover;
    public String video_play_url;
    public List<MentionUserEntity> notice_user;
    public List<String> topic;
    public List<String> goods;
    public String place;
    public String address_code;

    public void setDynamic_title(String dynamic_title) {
        this.dynamic_title = dynamic_title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGroup_page_id(int group_page_id) {
        this.group_page_id = group_page_id;
    }

    public void setImage(List<EditPhotoEntity> image) {
        this.image = image;
    }

    /**
     * The uploaded video: its cloud file id, name, cover URL and play URL.
     */
    public void setVideo(String fileId, String name, String cover, String url) {
        // The four video fields are set together here, so a video note sends all four keys unless
        // an argument is null.
        this.video_id = fileId;
        this.video_name = name;
        this.video_frontcover = cover;
        this.video_play_url = url;
    }

    public void setNotice_user(List<MentionUserEntity> notice_user) {
        this.notice_user = notice_user;
    }

    public void setTopic(List<String> topic) {
        this.topic = topic;
    }

    public void setGoods(List<String> goods) {
        this.goods = goods;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setAddress_code(String address_code) {
        this.address_code = address_code;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        // One Gson serves all four lists; each list becomes a JSON array string, so a topic list
        // of "a" and "b" is sent as ["a","b"] under the single key topic.
        Gson gson = new Gson();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        put(map, "dynamic_title", dynamic_title);
        put(map, "content", content);
        map.put("group_page_id", group_page_id);
        // A null list is left out, but an empty list is still sent, as the string [].
        if (image != null) {
            map.put("image", gson.toJson(image));
        }
        put(map, "video_id", video_id);
        put(map, "video_name", video_name);
        put(map, "video_frontcover", video_frontcover);
        put(map, "video_play_url", video_play_url);
        if (notice_user != null) {
            map.put("notice_user", gson.toJson(notice_user));
        }
        if (topic != null) {
            map.put("topic", gson.toJson(topic));
        }
        if (goods != null) {
            map.put("goods", gson.toJson(goods));
        }
        put(map, "place", place);
        put(map, "address_code", address_code);
        return map;
    }

    /**
     * Only null is filtered, so any value the caller did set, even a blank title, still goes out.
     */
    private static void put(HashMap<String, Object> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.post(parameterMap);
    }
}
