package com.ixsadex.ugc.entity.post;

import com.ixsadex.ugc.utils.ImageLoader;
import com.ixsadex.ugc.widget.tag.TagInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * One photo of an image post: its file (a local path or content URI until it is uploaded, then its
 * URL), its pixel size, and the tags pinned on it.
 */
public class EditPhotoEntity implements Serializable {
    public String url;
    public int width;
    public int height;
    public List<TagInfoBean> tagInfo;

    public EditPhotoEntity() {
    }

    /**
     * Reads the image's size from the file it names (0 when it cannot be read).
     */
    public EditPhotoEntity(String url) {
        this.url = url;
        int[] size = ImageLoader.readSize(url);
        this.width = size[0];
        this.height = size[1];
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<TagInfoBean> getTagInfo() {
        return tagInfo;
    }

    public void setTagInfo(List<TagInfoBean> tagInfo) {
        this.tagInfo = tagInfo;
    }
}
