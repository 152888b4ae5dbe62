/*
 * Launch screen that gates entry to the app. While the stored user-guide flag is false, it first
 * shows a non-cancelable agreement dialog with tappable links to the service agreement and privacy
 * policy pages. Once the user agrees, or when the flag is already set, it asks
 * PermissionsDispatcher for phone-state, camera, storage and coarse-location permissions. When
 * those are granted, onPermissions waits one second, routes to the main screen with a fade and
 * finishes. The rationale, denial and never-ask callbacks fire only because
 * onRequestPermissionsResult forwards the system result to the dispatcher.
 */
package com.ixsadex.ixsadex.ui.system;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.utils.ConvertUtils;
import com.ixsadex.baselib.utils.IntentUtils;
import com.ixsadex.baselib.utils.ToastUtils;
import com.ixsadex.baselib.webview.X5WebViewActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;


import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash_image)
    public ImageView mImage;


    private void prepareLayout() {
    }


    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_splash;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        prepareLayout();
        // A false flag means the agreement has not been accepted. Choosing "not now" only
        // dismisses the dialog, so the splash stays on screen with no navigation queued. Nothing
        // in this class writes the flag.
        if (!IxsaDexSPUtil.getUserGuide()) {
            new AlertDialog.Builder(this)
                    .setTitle("服务协议和隐私政策")
                    .setPositiveButton("同意", (dialog, which) -> {
                        dialog.dismiss();
                        // The permission check starts only after the user agrees, so no system
                        // prompt appears before the policy has been accepted.
                        SplashActivityPermissionsDispatcher.onPermissionsWithPermissionCheck(this);
                    })
                    .setNegativeButton("暂不使用", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setCancelable(false)
                    .setView(configureWindow())
                    .show();
        } else {
            SplashActivityPermissionsDispatcher.onPermissionsWithPermissionCheck(this);
        }

    }

    @Override
    public void onInitData() {

    }


    /**
     * Runs only once all four permissions are held, either straight away or after the user grants
     * them through the dispatcher.
     */
    @NeedsPermission({Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onPermissions() {


        // The Handler is created on the UI thread, so the delayed navigation also runs there,
        // after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ARouter.getInstance().build("/IXSADEX/main")
                        .withTransition(R.anim.ixsadex_fade_in, R.anim.ixsadex_fade_out)
                        .navigation();
                // Finishing removes the splash from the back stack, so pressing back on the main
                // screen does not return here.
                finish();
            }
        }, 1000);


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Delegate the permission handling to the generated dispatcher
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @OnShowRationale({Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onShowRationaleForPermissions(final PermissionRequest request) {

        // Choosing proceed makes the dispatcher show the system prompt again. Choosing cancel
        // sends the flow to the denied callback below.
        new android.app.AlertDialog.Builder(this)
                .setMessage("请授予权限")
                .setPositiveButton("继续", (dialog, which) -> request.proceed())
                .setNegativeButton("取消", (dialog, which) -> request.cancel())
                .show();
    }

    @OnPermissionDenied({Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void showDeniedForCamera() {
        // A denial restarts the permission check at once, so the user is prompted again, or shown
        // the rationale, until they grant or pick never ask again.
        SplashActivityPermissionsDispatcher.onPermissionsWithPermissionCheck(this);
        ToastUtils.showShort("拒绝授予权限");
    }


    @OnNeverAskAgain({Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void showNeverAskForCamera() {

        // After never ask again the system shows no prompt, so the app details settings page opens
        // for manual granting and the splash stays put.
        IntentUtils.launchAppDetailsSettings();
        ToastUtils.showShort("拒绝授予并不再询问权限");
    }


    @Override
    public void showTitle(CommonTitleBar barView) {
        super.showTitle(barView);
        barView.setStatusBarMode(1);
        // The title bar is hidden so the splash layout fills the screen.
        barView.setVisibility(View.GONE);
    }

    /**
     * Builds the dialog body from plain text plus two clickable links. Each link opens
     * X5WebViewActivity with its page URI as the intent data.
     */
    private TextView configureWindow() {
        SpannableStringBuilder builder = new SpannableStringBuilder();


        builder.append("请你务必审慎阅读、充分理解\"服务协议”和“隐私政策”各条款，包括但不限于:为了向你提供即时通讯、内容分享等服务,我们需要收集你的设备信息、操作日志等个人信息。\n你可以在“设置\"中查看、变更、删除个人信息并管理你的授权。\n你可阅读");


        SpannableString serviceSpanner = new SpannableString("《服务协议》");
        // The span range 0 to 6 covers the whole six-character bracketed title, so the entire link
        // text is tappable and colored.
        serviceSpanner.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Uri uri = Uri.parse("https://m.company.example/agreement.html");
                Intent intent = new Intent(SplashActivity.this, X5WebViewActivity.class);
                intent.setData(uri);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Because super is not called, the default underline and link color are skipped
                // and only this blue is applied.
                ds.setColor(Color.parseColor("#3198FF"));
            }
        }, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(serviceSpanner);

        builder.append("和");

        SpannableString privacySpanner = new SpannableString("《隐私政策》");
        // Same 0 to 6 range as the first link: the bracketed title is also six characters long.
        privacySpanner.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Uri uri = Uri.parse("https://m.company.example/privacy.html");
                Intent intent = new Intent(SplashActivity.this, X5WebViewActivity.class);
                intent.setData(uri);
                startActivity(intent);


            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#3198FF"));
            }
        }, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(privacySpanner);

        builder.append("了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");

        TextView textView = new TextView(this);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans, and
        // the links would do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);
        // Padding is 20 dp left and right and 10 dp top and bottom, converted to pixels for the
        // current screen density.
        textView.setPadding(ConvertUtils.dp2px(20), ConvertUtils.dp2px(10), ConvertUtils.dp2px(20), ConvertUtils.dp2px(10));
        return textView;



    }


}
