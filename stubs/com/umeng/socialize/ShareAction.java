/** Stand-in for Umeng share's ShareAction (not served by the registry): only the members this app calls. */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * One share, built by chaining: what to share, to which platform, and the callback. share() sends
 * it to the set platform, which here means reporting onStart then onResult for it; open() shows a
 * plain chooser of the display list and shares to the platform tapped. Callbacks come on the main
 * thread.
 */
public class ShareAction {

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object media;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms == null ? new SHARE_MEDIA[0] : platforms.clone();
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (target == null) {
                    callback.onError(null, new IllegalStateException("no share platform set"));
                } else if (media == null) {
                    callback.onError(target, new IllegalStateException("nothing to share"));
                } else {
                    callback.onStart(target);
                    callback.onResult(target);
                }
            }
        });
    }

    public void open() {
        final SHARE_MEDIA[] platforms = displayList;
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].name();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        platform = platforms[which];
                        share();
                    }
                })
                .show();
    }
}
