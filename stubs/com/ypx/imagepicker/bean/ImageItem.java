/** Replacement for YImagePicker 2.x (not served by the registry): only the members this app calls. */
package com.ypx.imagepicker.bean;

import java.io.Serializable;

/**
 * One image or video from MediaStore: its file path, MIME type, size in pixels and, for videos,
 * its duration in milliseconds. In crop mode, cropUrl is the path of the cropped copy.
 */
public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public String path;
    public String mimeType;
    public int width;
    public int height;
    public long duration;
    public String cropUrl;

    public String getPath() {
        return path;
    }

    /**
     * The cropped copy if there is one (images picked in crop mode), otherwise the original path.
     */
    public String getCropUrl() {
        return cropUrl != null ? cropUrl : path;
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }
}
