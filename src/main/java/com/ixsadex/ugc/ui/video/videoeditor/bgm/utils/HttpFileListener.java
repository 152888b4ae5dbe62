/*
 * Callbacks for one file download: saved file, failure with file and cause, progress percent, and
 * end of processing.
 */
package com.ixsadex.ugc.ui.video.videoeditor.bgm.utils;

import java.io.File;

public interface HttpFileListener  {

    public abstract void onSaveSuccess(File localFile);

    public abstract void onSaveFailed(File localFile, Exception e);

    public abstract void onProgressUpdate(int percent);

    public abstract void onProcessEnd();

}
