/*
 * Serializable holder for a video signature response, carrying appid, signature, SecretId and
 * SubAppId as strings.
 */
package com.ixsadex.ugc.entity.post;

import java.io.Serializable;

public class VideoSigCallBackEntity implements Serializable {

    public String appid;
    public String signature;
    public String SecretId;
    public String SubAppId;

    public String getAppid() {
        return appid;
    }

    public String getSignature() {
        return signature;
    }

    public String getSecretId() {
        return SecretId;
    }

    public String getSubAppId() {
        return SubAppId;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * The parameter is spelled secretId and the field SecretId, so the name is not shadowed and
     * the assignment needs no this.
     */
    public void setSecretId(String secretId) {
        SecretId = secretId;
    }

    public void setSubAppId(String subAppId) {
        SubAppId = subAppId;
    }
}
