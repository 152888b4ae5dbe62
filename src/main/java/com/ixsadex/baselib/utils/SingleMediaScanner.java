/*
 * Asks the system media scanner to index one file and passes the resulting path and content Uri to
 * a listener. The constructor connects at once, and the connection callback starts the scan. On
 * completion the connection is closed before the listener, which must be non-null, is called.
 */
package com.ixsadex.baselib.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    public interface ScanListener {
        public void onScanFinish(String path, Uri uri);
    }

    public MediaScannerConnection msc;
    public File file;
    public ScanListener listener;

    public SingleMediaScanner(Context context, File f, ScanListener listen) {
        this.listener = listen;
        file = f;
        msc = new MediaScannerConnection(context, this);
        msc.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        msc.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        msc.disconnect();

        listener.onScanFinish(path, uri);

    }
}
