/*
 * Sets up storage, networking, refresh-layout defaults, analytics and sharing SDKs and dialog
 * styling once per process. onCreate assigns the static instance before starting the setup thread,
 * because initDialogSettings reads it through getsInstance. initThirdService runs its steps in a
 * fixed order, starting with MMKV on the directory from IxsaDexFileUtils. okHttpConfig holds the
 * OkHttp settings and also keeps initOkHttp from configuring twice.
 */
package com.ixsadex.baselib.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.multidex.MultiDexApplication;

import com.ixsadex.baselib.R;
import com.ixsadex.baselib.network.manager.OKHttpConfig;
import com.ixsadex.baselib.network.manager.OKHttpManager;
import com.ixsadex.baselib.utils.IxsaDexFileUtils;
import com.kongzue.dialog.util.DialogSettings;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * Application base: publishes the static instance, then runs third-party setup on a separate
 * thread and waits for it.
 */
public abstract class BaseApplication extends MultiDexApplication {
    /**
     * Null until onCreate runs; getsInstance returns it unchanged.
     */
    public static BaseApplication instance;
    public OKHttpConfig okHttpConfig;

    public static BaseApplication getsInstance() {
        return instance;
    }

    /**
     * Reads the UMENG_CHANNEL meta-data entry of this package; if the package lookup fails the
     * result stays empty, and Bundle.getString gives null when the entry is missing.
     */
    public String getChannel() {
        String channel = "";
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    private void initDialogSettings() {
        // Blur is enabled only where DialogSettings reports RenderScript support; getsInstance is
        // already set because onCreate assigns instance before the setup thread starts.
        DialogSettings.isUseBlur = DialogSettings.checkRenderscriptSupport(getsInstance());
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.theme = DialogSettings.THEME.LIGHT;
        DialogSettings.tipTheme = DialogSettings.THEME.LIGHT;
    }

    private void initOkHttp() {
        // When okHttpConfig is already non-null, both the build and OKHttpManager.init are
        // skipped.
        if (okHttpConfig == null) {
            okHttpConfig = new OKHttpConfig.Builder()
                    .setConnectTimeout(30L)
                    .setReadTimeout(30L)
                    .setWriteTimeout(30L)
                    .build();

            OKHttpManager.init(this, okHttpConfig);
        }
    }

    /**
     * The creators are static on SmartRefreshLayout, so they apply to refresh layouts created
     * after this runs; the header creator also sets each layout's primary colours whenever it
     * builds a header.
     */
    private void initRefreshLayouts() {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, R.color.colorAccent);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    private void initThirdPartySdks() {
        // The channel argument comes from the manifest meta-data via getChannel.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");

        // Registers app credentials with PlatformConfig for WeChat, Sina Weibo (which also takes
        // an OAuth redirect address) and QQ Zone.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET","https://api.weibo.com/oauth2/default.html");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
    }

    public void initThirdService() {
        // Runs on the worker thread started in onCreate, which waits for it, so main-thread code
        // reaches MMKV, OKHttpManager and the SDKs only after this method has finished.
        MMKV.initialize(IxsaDexFileUtils.getIxsaDexSpFile());
        initOkHttp();
        initRefreshLayouts();
        initThirdPartySdks();
        initDialogSettings();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // onCreate waits for this setup: the first activity uses MMKV and OKHttpManager at once.
        Thread setup = new Thread() {
            @Override
            public void run() {
                // The Thread was created without a Runnable, so super.run() does nothing here.
                super.run();
                initThirdService();
            }
        };
        setup.start();
        try {
            setup.join();
        } catch (InterruptedException e) {
            // If the wait is interrupted, the interrupt flag is restored and onCreate returns
            // without waiting, so setup may still be running.
            Thread.currentThread().interrupt();
        }

    }

}
