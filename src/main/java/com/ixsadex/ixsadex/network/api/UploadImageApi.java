/*
 * Turns the user id map into text parts and each listed file into an image part, then passes both
 * to uploadImage in one call.
 */
package com.ixsadex.ixsadex.network.api;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.network.IIxsaDexService;
import com.ixsadex.ixsadex.network.IxsaDexApi;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Uploads local image files in one multipart request (the fields as text parts, the files as
 * parts named image[]); the server answers with their URLs in upload order.
 */
public class UploadImageApi extends IxsaDexApi {

    /**
     * Local file paths.
     */
    public List<String> image;

    public void setImage(List<String> image) {
        this.image = image;
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", IxsaDexSPUtil.getUserId());
        return map;
    }

    @Override
    public Call getCall(HashMap<String, Object> parameterMap, IIxsaDexService service) {
        HashMap<String, RequestBody> fields = new HashMap<>();
        for (Map.Entry<String, Object> entry : parameterMap.entrySet()) {
            // Each value goes through String.valueOf, so a number such as 42 becomes the text part
            // "42", and a null value becomes "null".
            String value = String.valueOf(entry.getValue());
            fields.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), value));
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        // A null or empty list sends only the text fields, with no file parts.
        if (image != null) {
            for (String path : image) {
                File file = new File(path);
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                // Parts keep the list's order, and all share the name image[], so the server
                // receives them as one array.
                parts.add(MultipartBody.Part.createFormData("image[]", file.getName(), body));
            }
        }
        return service.uploadImage(fields, parts);
    }
}
