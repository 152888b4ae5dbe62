/*
 * Collects a feedback form and turns it into the parameter map for the feedback endpoint, adding
 * the stored user id; getCall sends that map through feedback.
 */
package com.ixsadex.ixsadex.network.api;

import com.google.gson.Gson;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Sends a feedback text with a contact and the URLs of already uploaded images.
 */
public class FeedbackApi extends IxsaDexApi {

    public String content;
    public String contact_way;
    public List<String> image;
    /**
     * Starts at 1 and is always sent; setType can replace it with any value, which is not checked.
     */
    public int type = 1;

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact_way(String contact_way) {
        this.contact_way = contact_way;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        map.put("content", content);
        // contact_way and image are left out of the map when null, so an unset field is absent
        // rather than sent as null. content is always put, even when null.
        if (contact_way != null) {
            map.put("contact_way", contact_way);
        }
        if (image != null) {
            // The URL list goes as one JSON array string, e.g. ["a.jpg","b.jpg"], rather than as
            // repeated fields; an empty list goes as [].
            map.put("image", new Gson().toJson(image));
        }
        map.put("type", type);
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        return service.feedback(parameterMap);
    }
}
