/*
 * Checks the input on the calling thread, then on a new background thread builds one multipart
 * POST with the signature, the app id, the video and an optional cover. It sends the POST through
 * the shared OkHttp client and turns the JSON reply into a result. The result is posted to the
 * main looper, where the listener gets one full-size progress call on success and then the
 * completion. appId is read on the worker thread and the listener at delivery time.
 */
package com.ixsadex.ugc.video.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixsadex.baselib.network.manager.OKHttpManager;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a video and its cover to the video cloud with the signature the app's server gave
 * (one multipart request through the app's OkHttp client: signature, video, cover), and reports
 * the video's id and URLs. Progress and result come on the main thread.
 */
public class TXUGCPublish {

    /** The video cloud's upload endpoint. */
    private static final String UPLOAD_URL = "https://vod2.qcloud.com/vod/upload";

    /** publishVideo: started. */
    public static final int PUBLISH_OK = 0;
    /** publishVideo: no signature. */
    public static final int PUBLISH_ERR_SIGNATURE = 1001;
    /** publishVideo: the video file is missing. */
    public static final int PUBLISH_ERR_FILE = 1002;

    /**
     * Used only to name the worker thread.
     */
    private final String customKey;
    /**
     * Bound to the main looper, so the listener callbacks run on the UI thread whatever thread
     * does the upload.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 0 until set. It is sent as the "appid" form field.
     */
    private int appId;
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;

    public TXUGCPublish(Context context, String customKey) {
        this.customKey = customKey;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the upload: 0, or an error code when there is no signature or no video file.
     */
    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        // A null param is reported as a signature error.
        if (param == null || TextUtils.isEmpty(param.signature)) {
            return PUBLISH_ERR_SIGNATURE;
        }
        // The path must name an existing regular file; a directory or a missing path gives
        // PUBLISH_ERR_FILE.
        if (TextUtils.isEmpty(param.videoPath) || !new File(param.videoPath).isFile()) {
            return PUBLISH_ERR_FILE;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File video = new File(param.videoPath);
                // The length is read before the upload, and on success it is passed as both
                // uploaded and total bytes, so progress is reported once, at full.
                final long total = video.length();
                final TXUGCPublishTypeDef.TXPublishResult result = upload(param, video);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the result arrives, so one set or cleared
                        // after the start decides delivery. With none, the result is dropped.
                        if (listener == null) {
                            return;
                        }
                        if (result.retCode == 0) {
                            listener.onPublishProgress(total, total);
                        }
                        listener.onPublishComplete(result);
                    }
                });
            }
        }, "TXUGCPublish-" + customKey).start();
        // Returning 0 means only that the thread started; the outcome comes through
        // onPublishComplete.
        return PUBLISH_OK;
    }

    private TXUGCPublishTypeDef.TXPublishResult upload(TXUGCPublishTypeDef.TXPublishParam param, File video) {
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("signature", param.signature)
                .addFormDataPart("appid", String.valueOf(appId))
                .addFormDataPart("video", video.getName(), RequestBody.create(MediaType.parse("video/mp4"), video));
        // The cover is optional; an empty path, or one that is not a file, leaves the part out.
        if (!TextUtils.isEmpty(param.coverPath) && new File(param.coverPath).isFile()) {
            File cover = new File(param.coverPath);
            body.addFormDataPart("cover", cover.getName(), RequestBody.create(MediaType.parse("image/*"), cover));
        }
        Request request = new Request.Builder().url(UPLOAD_URL).post(body.build()).build();
        // execute() blocks, which is why this runs on the worker thread, and the
        // try-with-resources closes the response.
        try (Response response = OKHttpManager.getOkHttpClient().newCall(request).execute()) {
            // An empty body parses to JSON null, which cannot be read as an object and ends in the
            // catch below.
            JsonObject json = JsonParser.parseString(response.body() == null ? "" : response.body().string()).getAsJsonObject();
            String code = json.has("code") ? json.get("code").getAsString() : "";
            // Success needs an HTTP 2xx status and a code of "0" or "200"; the code is read as a
            // string, so a numeric 0 matches too. For example, HTTP 200 with code "500" and msg
            // "x" gives retCode -1 and descMsg "x".
            if (!response.isSuccessful() || !("0".equals(code) || "200".equals(code))) {
                result.retCode = -1;
                // Without a msg field, a fallback message carrying the HTTP status is used.
                result.descMsg = json.has("msg") ? json.get("msg").getAsString() : "上传失败(" + response.code() + ")";
                return result;
            }
            // videoId and videoURL are required. A missing data object or field throws and is
            // reported through the catch, while coverURL falls back to an empty string.
            JsonObject data = json.getAsJsonObject("data");
            result.retCode = 0;
            result.descMsg = "";
            result.videoId = data.get("videoId").getAsString();
            result.videoURL = data.get("videoURL").getAsString();
            result.coverURL = data.has("coverURL") ? data.get("coverURL").getAsString() : "";
        } catch (IOException | RuntimeException e) {
            result.retCode = -1;
            result.descMsg = e.getMessage();
        }
        return result;
    }
}
