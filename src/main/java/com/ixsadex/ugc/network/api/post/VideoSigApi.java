/*
 * Requests a video signature. getCall first stamps currentTime in whole seconds, and both
 * getRequestSig and getVideoSig then read it, so the hashed JSON and the posted entity carry the
 * same timestamp, user id and expires value of 3000. The signature is the md5 of the stored UGC
 * token joined to the md5 of that JSON. getCall ignores its infoMap argument, and getParameterMap
 * returns an empty map.
 */
package com.ixsadex.ugc.network.api.post;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.utils.Log;
import com.ixsadex.ugc.entity.post.VideoSigEntity;
import com.ixsadex.ugc.network.IUGCService;
import com.ixsadex.ugc.network.UGCBaseApi;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class VideoSigApi extends UGCBaseApi {

    /**
     * Unix time in seconds. It stays 0 until getCall sets it, so calling getRequestSig or
     * getVideoSig directly beforehand signs timestamp 0.
     */
    public long currentTime;

    public static String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes("UTF-8"));
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder(2 * messageDigest.length);
            // Masking with 0xFF turns a signed byte such as -1 into 255. Values below 0x10 get a
            // leading zero so each byte gives exactly two hex digits; for example, 0x0A becomes
            // "0a".
            for (byte b : messageDigest) {
                int i = (int) b & 0xFF;
                if (i < 0x10) hexString.append('0');
                hexString.append(Integer.toHexString(i));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }

    @Override
    public HashMap<String, Object> getParameterMap() {
        return new HashMap<>();
    }

    @Override
    public Call getCall(HashMap<String, Object> infoMap, IUGCService service) {
        currentTime = System.currentTimeMillis() / 1000;
        String sig = getRequestSig();
        VideoSigEntity videoSigEntity = getVideoSig();
        return service.videoSign(sig,videoSigEntity);
    }

    public VideoSigEntity getVideoSig() {
        VideoSigEntity videoSigEntity = new VideoSigEntity();
        videoSigEntity.setUserid(String.valueOf(IxsaDexSPUtil.getUserId()));
        videoSigEntity.setTimestamp(currentTime);
        videoSigEntity.setExpires(3000);
        return videoSigEntity;
    }

    public String getRequestSig() {
        String strBody = null;
        try {
            strBody = new JSONObject()
                    .put("expires", 3000)
                    .put("timestamp", currentTime)
                    .put("userid", String.valueOf(IxsaDexSPUtil.getUserId()))
                    .toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The hash is nested: the body's 32-character hex digest is appended to the token, and
        // that string is hashed again.
        String sig = md5(IxsaDexSPUtil.getUGCToken() + md5(strBody));
        Log.d("strBody == " + strBody);
        Log.d("md5 strBody == " + md5(strBody));
        return sig;
    }
}
