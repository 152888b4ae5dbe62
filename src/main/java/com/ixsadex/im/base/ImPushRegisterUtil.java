/*
 * Starts IM business setup and registers with one vendor push service chosen by device brand, then
 * hooks activity lifecycle callbacks. A second step, taking an activity, hands the third-party
 * push token to TIM and, on Huawei devices, connects to HMS and asks for a token. Results from HMS
 * only reach the log.
 */
package com.ixsadex.im.base;

import android.app.Activity;
import android.app.Application;

import com.ixsadex.baselib.utils.LogUtils;
import com.ixsadex.im.presentaion.business.InitBusiness;
import com.ixsadex.im.thirdpush.ThirdPushTokenMgr;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.tencent.imsdk.utils.IMFunc;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 推送注册工具
 */
public class ImPushRegisterUtil {

    public static final String TAG = ImPushRegisterUtil.class.getSimpleName();

    //IM消息推送注册
    public static void onPushRegister(Application app) {
        // InitBusiness runs before the brand check, so it starts on every device, including ones
        // that match none of the three vendor pushes.
        InitBusiness.start(app);
        //小米推送
        if (IMFunc.isBrandXiaoMi()) {
            // The branches are exclusive: a device matched as Xiaomi never reaches the Huawei or
            // Meizu checks, and other brands register no vendor push at all.
            MiPushClient.registerPush(app,
                    "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        }
        //华为推送
        else if (IMFunc.isBrandHuawei()) {
            HMSAgent.init(app);
        }
        //魅族推送
        else if (MzSystemUtils.isBrandMeizu(app)) {
            PushManager.register(app,
                    "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        }
        // Each call adds a new callback object, so calling onPushRegister twice registers the
        // lifecycle callback twice.
        app.registerActivityLifecycleCallbacks(new StatisticActivityLifecycleCallback());
    }


    //注册后准备第三方推送token
    public static void prepareThirdPushToken(Activity app) {
        //上传第三推送的TokenID
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        //华为调用HMS Core接口的服务必须先调connect接口完成HMS Core的连接。
        if (IMFunc.isBrandHuawei()) {
            HMSAgent.connect(app, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    LogUtils.i(TAG, "huawei push HMS connect end:" + rst);
                }
            });
            getHuaWeiPushToken();
        }
    }

    public static void getHuaWeiPushToken() {
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                LogUtils.i(TAG, "huawei push get token result code: " + rtnCode);
            }
        });
    }

}
