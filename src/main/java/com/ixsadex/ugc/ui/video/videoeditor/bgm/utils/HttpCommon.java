/*
 * Abstract Runnable base that sets the text encoding to UTF-8 and holds shared buffer sizes in
 * bytes and timeouts in milliseconds.
 */
package com.ixsadex.ugc.ui.video.videoeditor.bgm.utils;

public abstract class HttpCommon implements Runnable {

    public String  mEncoding;

    public static final int SOCKET_BUFFER_SIZE = 2048;  	// socket缓冲区大小

    public static final int TIMEOUT_2G        = 30000;   		// 网络连接超时，单位毫秒
    public static final int TIMEOUT_3G        = 10000;
    public static final int TIMEOUT_WIFI_4G   = 8000;
    public static final int TIMEOUT_SHORT     = 10000;
    /**
     * HttpFileUtil uses this for both connect and read timeouts.
     */
    public static final int TIMEOUT           = 30000;

    public static final int BUFFERED_READER_SIZE = 8192; // BufferedReader默认8192

    public HttpCommon(){
        mEncoding = "UTF-8";
    }
}
