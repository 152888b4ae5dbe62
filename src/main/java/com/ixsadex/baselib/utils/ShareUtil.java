/*
 * Shows a share sheet and turns the tapped entry into an Umeng web-card share or a clipboard copy;
 * the class also has helpers that share a card through the SDK's own platform board or share a
 * single image. The three onShowShare overloads build the same item list, and a switch reads each
 * entry's position. Indices 0 to 4 map to a SHARE_MEDIA platform and call the platform-specific
 * onCardShare, and index 5 copies text. Index 6 exists only in the longer overloads and calls the
 * caller's item listener. Only the seven-argument overload forwards a share listener, and
 * onCardShare fires it from the SDK's start callback.
 */
package com.ixsadex.baselib.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.ixsadex.baselib.R;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.ShareDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的介绍：友盟分享工具类
 */
public class ShareUtil {

    /**
     * Callback handed to the platform-specific onCardShare. It is called with no arguments from
     * the SDK's onStart, so it signals that a share began, not whether it succeeded.
     */
    public interface onShareListener {
        void onResult();
    }

    public onShareListener shareListener;

    public void setOnShareListener(onShareListener onShareListener) {
        this.shareListener = onShareListener;
    }

    /**
     * Invoked when the seventh entry (index 6) of the longer onShowShare overloads is tapped. What
     * that entry does is left entirely to the caller.
     */
    public interface onItemClickListener {
        void onClick();
    }

    public onItemClickListener itemClickListener;

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * 自定义分享平台的AlertDialog
     *
     * @param activity
     * @param url         分享地址
     * @param title       分享标题
     * @param image_url   分享图标
     * @param description 分享内容
     */
    public static void onShowShare(final Activity activity, final String url, final String title, final String image_url, final String description) {

        // Items must stay in this order because the click handler identifies entries only by
        // index: 0 is WEIXIN, 1 WEIXIN_CIRCLE, 2 QQ, 3 QZONE, 4 SINA and 5 copy-link.
        List<ShareDialog.Item> list = new ArrayList<>();
        list.add(new ShareDialog.Item(activity, R.mipmap.ic_share_wechat, activity.getResources().getString(R.string.share_item_wechat)));
        list.add(new ShareDialog.Item(activity, R.mipmap.ic_share_wechat_moments, activity.getResources().getString(R.string.share_wechat_moments)));
        list.add(new ShareDialog.Item(activity, R.mipmap.ic_share_qq, activity.getResources().getString(R.string.share_qq)));
        list.add(new ShareDialog.Item(activity, R.mipmap.ic_share_qzone, activity.getResources().getString(R.string.share_qzone)));
        list.add(new ShareDialog.Item(activity, R.mipmap.ic_share_sina, activity.getResources().getString(R.string.share_sina)));
        list.add(new ShareDialog.Item(activity, R.mipmap.ic_share_copylink, activity.getResources().getString(R.string.share_copylink)));

        // The cast requires the caller to pass an AppCompatActivity. Any other Activity throws
        // ClassCastException before the dialog is built.
        ShareDialog.build((AppCompatActivity) activity)
                .setStyle(DialogSettings.STYLE.STYLE_MATERIAL)
                .setItems(list)
                .setOnItemClickListener(new ShareDialog.OnItemClickListener() {
                    @Override
                    public boolean onClick(ShareDialog dialog, int index, ShareDialog.Item item) {
                        // Each platform case shares the same url, title, image and description
                        // with a null share listener, so this overload never reports share
                        // progress to its caller.
                        switch (index) {
                            case 0:
                                onCardShare(activity, SHARE_MEDIA.WEIXIN, url, title, image_url, description, null);
                                break;
                            case 1:
                                onCardShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, url, title, image_url, description, null);
                                break;
                            case 2:
                                onCardShare(activity, SHARE_MEDIA.QQ, url, title, image_url, description, null);
                                break;
                            case 3:
                                onCardShare(activity, SHARE_MEDIA.QZONE, url, title, image_url, description, null);
                                break;
                            case 4:
                                onCardShare(activity, SHARE_MEDIA.SINA, url, title, image_url, description, null);
                                break;
                            case 5:
                                // Copies the description, a space, then the url. With description
                                // "Hi" and url "u" the clipboard gets "Hi u", and a null
                                // description becomes the text "null" through Java string
                                // concatenation.
                                ClipboardUtils.copyText(description + " " + url);
                                ToastUtils.showShort("链接已复制");
                                break;
                        }
                        return false;
                    }
                })
                .show();
    }

    /**
     * 自定义分享平台的AlertDialog
     *
     * @param activity
     * @param url         分享地址
     * @param title       分享标题
     * @param image_url   分享图标
     * @param description 分享内容
     */
    public static void onShowShare(final Activity activity, final String url, final String title, final String image_url, final String description, final onItemClickListener onItemClickListener) {

        // Builds the six entries of the shorter overload in the same order, so indices 0 to 5
        // behave identically here.
        List<ShareDialog.Item> list = new ArrayList<>();
        list.add(new ShareDialog.Item(activity, R.mipmap.ic_share_wechat, activity.getResources().getString(R.string.share_item_wechat)));
        list.add(new ShareDialog.Item(activity, R.mipmap.ic_share_wechat_moments, activity.getResources().getString(R.string.share_wechat_moments)));
        list.add(new ShareDialog.Item(activity, R.mipmap.ic_share_qq, activity.getResources().getString(R.string.share_qq)));
        list.add(new ShareDialog.Item(activity, R.mipmap.ic_share_qzone, activity.getResources().getString(R.string.share_qzone)));
        list.add(new ShareDialog.Item(activity, R.mipmap.ic_share_sina, activity.getResources().getString(R.string.share_sina)));
        list.add(new ShareDialog.Item(activity, R.mipmap.ic_share_copylink, activity.getResources().getString(R.string.share_copylink)));
        // The seventh entry reuses the copy-link icon with the share_friends label and maps to
        // index 6, which only calls the caller's listener.
        list.add(new ShareDialog.Item(activity, R.mipmap.ic_share_copylink, activity.getResources().getString(R.string.share_friends)));

        ShareDialog.build((AppCompatActivity) activity)
                .setStyle(DialogSettings.STYLE.STYLE_MATERIAL)
                .setItems(list)
                .setOnItemClickListener(new ShareDialog.OnItemClickListener() {
                    @Override
                    public boolean onClick(ShareDialog dialog, int index, ShareDialog.Item item) {
                        switch (index) {
                            case 0:
                                onCardShare(activity, SHARE_MEDIA.WEIXIN, url, title, image_url, description, null);
                                break;
                            case 1:
                                onCardShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, url, title, image_url, description, null);
                                break;
                            case 2:
                                onCardShare(activity, SHARE_MEDIA.QQ, url, title, image_url, description, null);
                                break;
                            case 3:
                                onCardShare(activity, SHARE_MEDIA.QZONE, url, title, image_url, description, null);
                                break;
                            case 4:
                                onCardShare(activity, SHARE_MEDIA.SINA, url, title, image_url, description, null);
                                break;
                            case 5:
                                ClipboardUtils.copyText(description + " " + url);
                                ToastUtils.showShort("链接已复制");
                                break;
                            case 6:
                                // A null listener is allowed; tapping the seventh entry then does
                                // nothing.
                                if (onItemClickListener != null) {
                                    onItemClickListener.onClick();
                                }
                                break;
                        }
                        return false;
                    }
                })
                .show();
    }

    /**
     * 自定义分享平台的AlertDialog
     *
     * @param activity
     * @param url         分享地址
     * @param title       分享标题
     * @param image_url   分享图标
     * @param description 分享内容
     */
    public static void onShowShare(final Activity activity, final String url, final String title, final String image_url, final String description, final onItemClickListener onItemClickListener, final onShareListener shareListener) {

        List<ShareDialog.Item> list = new ArrayList<>();
        list.add(new ShareDialog.Item(activity, R.mipmap.ic_share_wechat, activity.getResources().getString(R.string.share_item_wechat)));
        list.add(new ShareDialog.Item(activity, R.mipmap.ic_share_wechat_moments, activity.getResources().getString(R.string.share_wechat_moments)));
        list.add(new ShareDialog.Item(activity, R.mipmap.ic_share_qq, activity.getResources().getString(R.string.share_qq)));
        list.add(new ShareDialog.Item(activity, R.mipmap.ic_share_qzone, activity.getResources().getString(R.string.share_qzone)));
        list.add(new ShareDialog.Item(activity, R.mipmap.ic_share_sina, activity.getResources().getString(R.string.share_sina)));
        list.add(new ShareDialog.Item(activity, R.mipmap.ic_share_copylink, activity.getResources().getString(R.string.share_copylink)));
        list.add(new ShareDialog.Item(activity, R.mipmap.ic_share_copylink, activity.getResources().getString(R.string.share_friends)));

        ShareDialog.build((AppCompatActivity) activity)
                .setStyle(DialogSettings.STYLE.STYLE_MATERIAL)
                .setItems(list)
                .setOnItemClickListener(new ShareDialog.OnItemClickListener() {
                    @Override
                    public boolean onClick(ShareDialog dialog, int index, ShareDialog.Item item) {
                        // Same mapping as the six-argument overload, except that shareListener is
                        // forwarded, so it fires when any of the five platform shares starts.
                        // Copy-link and index 6 never trigger it.
                        switch (index) {
                            case 0:
                                onCardShare(activity, SHARE_MEDIA.WEIXIN, url, title, image_url, description, shareListener);
                                break;
                            case 1:
                                onCardShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, url, title, image_url, description, shareListener);
                                break;
                            case 2:
                                onCardShare(activity, SHARE_MEDIA.QQ, url, title, image_url, description, shareListener);
                                break;
                            case 3:
                                onCardShare(activity, SHARE_MEDIA.QZONE, url, title, image_url, description, shareListener);
                                break;
                            case 4:
                                onCardShare(activity, SHARE_MEDIA.SINA, url, title, image_url, description, shareListener);
                                break;
                            case 5:
                                ClipboardUtils.copyText(description + " " + url);
                                ToastUtils.showShort("链接已复制");
                                break;
                            case 6:
                                if (onItemClickListener != null) {
                                    onItemClickListener.onClick();
                                }
                                break;
                        }
                        return false;
                    }
                })
                .show();
    }

    /**
     * 友盟分享---链接形式
     *
     * @param activity    当前Activity
     * @param url         地址
     * @param title       标题
     * @param image_url   图片路径
     * @param description 描述
     */
    public static void onCardShare(final Activity activity, final String url, final String title, final String image_url, final String description) {
        // Wraps the link as a web card; the thumbnail is built from image_url through UMImage's
        // String constructor, as in the platform-specific overload.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(activity, image_url));  //缩略图
        web.setDescription(description);//描述
        // setDisplayList limits the SDK's board to these five platforms, and open() lets the user
        // pick among them. The other onCardShare sends straight to one platform with share()
        // instead.
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // Only failures reach the user, as a short toast plus a debug log of the
                        // exception message; start, success and cancel are ignored.
                        ToastUtils.showShort("分享失败");
                        Log.d("ShareUtil", throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .open();

    }

    /**
     * 友盟分享---链接形式
     *
     * @param activity    当前Activity
     * @param share_media 分享平台
     * @param url         地址
     * @param title       标题
     * @param image_url   图片路径
     * @param description 描述
     */
    public static void onCardShare(final Activity activity, SHARE_MEDIA share_media, String url, final String title, final String image_url, final String description, final onShareListener shareListener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(activity, image_url));  //缩略图
        web.setDescription(description);//描述
        // setPlatform with share() sends the card directly to the given platform without showing
        // the SDK's board. Every platform entry of onShowShare takes this path.
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // The caller's listener fires here, when sharing starts, so it also runs
                        // for shares that later fail or are cancelled.
                        if (shareListener != null) {
                            shareListener.onResult();
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // Same failure handling as the board-based overload; the share listener is
                        // not told about errors.
                        ToastUtils.showShort("分享失败");
                        Log.d("ShareUtil", throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }

    /**
     * 友盟分享---图片形式
     *
     * @param activity  当前Activity
     * @param bmap      图片
     * @param paramSHARE_MEDIA
     */
    public static void onShareImage(final Activity activity, SHARE_MEDIA paramSHARE_MEDIA, Bitmap bmap) {
        UMImage umImage = new UMImage(activity, bmap);
        // Selects the SDK's scale-based compression style rather than the quality-based one for
        // this image.
        umImage.compressStyle = UMImage.CompressStyle.SCALE;
        // Shares only the image, straight to the given platform, with no board, text or link.
        new ShareAction(activity)
                .setPlatform(paramSHARE_MEDIA)
                .withMedia(umImage)
                .setCallback(new UMShareListener() {
                    // All four callbacks are empty, so neither success nor failure is reported
                    // back to the caller or the user.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }

    /**
     * 友盟分享---图片形式
     *
     * @param activity  当前Activity
     * @param filePath  图片路径
     * @param paramSHARE_MEDIA
     */
    public static void onShareImage(final Activity activity, SHARE_MEDIA paramSHARE_MEDIA, final String filePath) {
        // Same as the Bitmap overload, but the image comes from filePath through UMImage's String
        // constructor.
        UMImage umImage = new UMImage(activity, filePath);
        umImage.compressStyle = UMImage.CompressStyle.SCALE;
        new ShareAction(activity)
                .setPlatform(paramSHARE_MEDIA)
                .withMedia(umImage)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }
}
