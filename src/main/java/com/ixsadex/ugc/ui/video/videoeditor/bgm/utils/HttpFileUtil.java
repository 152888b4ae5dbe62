/*
 * Downloads a URL by GET into dirPath/fileName. It does blocking network and file I/O on whatever
 * thread calls run. On success the listener gets onProgressUpdate(0), changed percentages if
 * trackProgress is set, 100, onSaveSuccess and then onProcessEnd. Failures reach onSaveFailed,
 * with timing that depends on where the run stops.
 */
package com.ixsadex.ugc.ui.video.videoeditor.bgm.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFileUtil extends HttpCommon{

    public String dirPath;
    public String fileName;
    public String url;
    public HttpFileListener listener;

    public long contentLength;
    public boolean trackProgress;
    public long downloadedBytes;

    public HttpFileUtil(String url, String dirPath, String fileName,HttpFileListener listener,boolean refreshProgress) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.listener = listener;
        this.trackProgress = refreshProgress;
    }

    private void reportFailure(Exception exception,int code) {
        if (listener != null) {
            listener.onSaveFailed(null, exception);
        }
        listener = null;
    }

    @Override
    public void run() {
        boolean isNetworkAvailable = VideoDeviceUtil.isNetworkAvailable(VideoUtil.getContext());
        // Any failed check here (no network, an empty url, dirPath or fileName, or a url not
        // starting with "http") ends the run with onSaveFailed(null, null) and no onProcessEnd.
        if(!isNetworkAvailable || TextUtils.isEmpty(url) || TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(fileName) || !url.startsWith("http")){
            reportFailure(null, 0);
            return;
        }
        // 判断本地下载目录是否存在
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        } else if (dir.isFile()){
            if (listener != null) {
                listener.onSaveFailed(dir, null);
                return;
            }
        }
        File file = new File(dirPath + File.separator + fileName);
        boolean isfinished=false;
        FileOutputStream fos = null;
        InputStream is=null;
        HttpURLConnection conn=null;
        Exception exception=null;
        try {
            // An existing file with that name is replaced by an empty one before connecting, so an
            // earlier copy is gone even if this download fails.
            if (file.exists()) {
                file.delete();
            }
            // 联网后download文件
            file.createNewFile();
            URL url = new URL(this.url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(TIMEOUT);								// 网络连接超时30秒
            conn.setReadTimeout(TIMEOUT);	// 读取超时30秒
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            int httpCode = conn.getResponseCode();
            if(conn.getResponseCode() != HttpURLConnection.HTTP_OK){
                isfinished=false;
                exception=new HttpStatusException("http status got exception. code = " + httpCode);
            }else {
                // The length is read and storage checked only when tracking progress. Returning
                // here still runs the finally block, so the listener gets onSaveFailed and then
                // onProcessEnd.
                if(trackProgress){
                    contentLength = conn.getContentLength();
                    if(!VideoDeviceUtil.isExternalStorageSpaceEnough(contentLength)){
                        if(listener != null){
                            listener.onSaveFailed(file, new Exception("存储空间不足"));
                        }
                        return;
                    }
                }
                is = conn.getInputStream();
                byte[] buf = new byte[BUFFERED_READER_SIZE];
                fos = new FileOutputStream(file);
                downloadedBytes = 0;
                listener.onProgressUpdate(0);
                while (true) {
                    int len = is.read(buf);
                    if( len == -1)  {
                        break;
                    }
                    fos.write(buf, 0, len);
                    if(trackProgress){
                        // The percent is computed before and after each chunk and reported only on
                        // change. With a length of 20000, chunks of 8192, 8192 and 3616 report 40,
                        // 81 and 100. A length of -1 (unknown) keeps both at 0.
                        int previousPercent = contentLength > 0 ? (int)(downloadedBytes * 100 / contentLength) : 0;
                        downloadedBytes += len;
                        int currentPercent = contentLength > 0 ? (int)(downloadedBytes * 100 / contentLength) : 0;
                        if(previousPercent != currentPercent){
                            if(listener != null){
                                listener.onProgressUpdate(currentPercent);
                            }
                        }
                    }
                }
                fos.flush();
                isfinished = true;
                if(listener != null){
                    // 100 is sent here even if the loop already reported it.
                    listener.onProgressUpdate(100);
                    listener.onSaveSuccess(file);
                }
            }
        } catch (Exception e) {
            isfinished = false;
            exception=e;
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
                // Called in the finally block, so it comes before the onSaveFailed below.
                listener.onProcessEnd();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Non-200 responses and caught exceptions end here after cleanup, passing the file and the
        // cause.
        if (!isfinished||exception!=null) {
            listener.onSaveFailed(file,exception);
        }
    }
}
