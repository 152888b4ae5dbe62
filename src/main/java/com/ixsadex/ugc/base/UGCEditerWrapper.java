/*
 * Keeps the state of the post being edited in one shared object reached through getInstance: mode,
 * type, selected photos, page id and topic id. toImageEdit resets the mode and type for an image
 * post, swaps in the given photo list and routes to the photo edit screen. toVideoEdit records the
 * page id and sets the mode and type for a video post. Later screens read the same fields back
 * through the getters.
 */
package com.ixsadex.ugc.base;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ugc.entity.post.EditPhotoEntity;

import java.util.ArrayList;

public class UGCEditerWrapper {

    public static final String UGC_POST_MODE_DRAFTS = "UGC_POST_MODE_DRAFTS";
    public static final String UGC_POST_MODE_POST = "UGC_POST_MODE_POST";

    public static final String UGC_POST_TYPE_VIDEO = "UGC_POST_TYPE_VIDEO";
    public static final String UGC_POST_TYPE_IMAGE = "UGC_POST_TYPE_IMAGE";

    public ArrayList<EditPhotoEntity> editPhotos;
    public String postMode;
    public String postType;
    public int pageId;
    public int topicId;

    public static UGCEditerWrapper instance;

    /**
     * Double-checked creation: the second null test inside the lock stops two threads that both
     * passed the first test from creating two instances.
     */
    public static UGCEditerWrapper getInstance() {
        if (instance == null) {
            //线程锁
            synchronized (UGCEditerWrapper.class) {
                if (instance == null) {
                    instance = new UGCEditerWrapper();
                }
            }
        }
        return instance;
    }

    public UGCEditerWrapper() {
        postMode = "";
        postType = "";
        editPhotos = new ArrayList<>();
    }

    public int getmTopicId() {
        return topicId;
    }

    public void setmTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void init(String postMode, String postType) {
        this.postMode = postMode;
        this.postType = postType;
    }

    public String getUGC_POST_MODE() {
        return postMode;
    }

    public String getUGC_POST_TYPE() {
        return postType;
    }

    /**
     * The entries are appended to the current list, so calling this twice adds the photos twice.
     */
    public void addEditPhoto(ArrayList<EditPhotoEntity> editPhoto) {
        editPhotos.addAll(editPhoto);
    }

    public void addEditPhoto(EditPhotoEntity editPhoto) {
        editPhotos.add(editPhoto);
    }

    public void clear() {
        editPhotos.clear();
    }

    public ArrayList<EditPhotoEntity> getEditPhoto() {
        return this.editPhotos;
    }

    /**
     * The caller's list is stored by reference, so later changes to that list show up here.
     */
    public void setEditPhoto(ArrayList<EditPhotoEntity> editPhotos) {
        this.editPhotos = editPhotos;
    }

    public int getmPageId() {
        return pageId;
    }

    public void setmPageId(int mPageId) {
        this.pageId = mPageId;
    }

    /**
     * Mode, type and photos are written to the shared instance, but pageId is written to this
     * object. The two coincide only when this method is called on getInstance().
     */
    public void toImageEdit(ArrayList<EditPhotoEntity> mPhotoList, int pageId) {
        getInstance().init(UGC_POST_MODE_POST, UGC_POST_TYPE_IMAGE);
        getInstance().clear();
        getInstance().setEditPhoto(mPhotoList);
        this.pageId = pageId;
        ARouter.getInstance()
                .build("/IXSADEX_UGC/UGCPhotoEditActivity")
                .navigation();
    }

    public void toVideoEdit(int pageId) {
        this.pageId = pageId;
        getInstance().init(UGC_POST_MODE_POST, UGC_POST_TYPE_VIDEO);
    }

}
