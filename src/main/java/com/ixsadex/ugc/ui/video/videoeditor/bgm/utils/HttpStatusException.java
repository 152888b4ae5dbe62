package com.ixsadex.ugc.ui.video.videoeditor.bgm.utils;

/**
 * A download answered with an HTTP status other than 200.
 */
public class HttpStatusException extends Exception {

    public HttpStatusException(String message) {
        super(message);
    }
}
