package com.ixsadex.ixsadex.entity.base;

import java.util.List;

/**
 * The answer of an image upload: the URLs of the uploaded files, in upload order.
 */
public class UploadFileEntity extends BaseEntity {

    public List<String> image_url;

    public List<String> getImage_url() {
        return image_url;
    }

    public void setImage_url(List<String> image_url) {
        this.image_url = image_url;
    }
}
