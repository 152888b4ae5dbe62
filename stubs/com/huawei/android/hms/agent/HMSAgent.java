/** Stand-in for Huawei HMS Agent (not served by the registry): only the members this app calls. */
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

/**
 * Huawei push agent with no HMS service behind it: init keeps the application, connect and
 * Push.getToken report success (0) to their handler on the main thread.
 */
public final class HMSAgent {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Application application;

    private HMSAgent() {
    }

    public static boolean init(Application app) {
        application = app;
        return true;
    }

    public static void connect(Activity activity, final ConnectHandler handler) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onConnect(0);
                }
            }
        });
    }

    /**
     * Push service of the agent.
     */
    public static final class Push {

        private Push() {
        }

        public static void getToken(final GetTokenHandler handler) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (handler != null) {
                        handler.onResult(0);
                    }
                }
            });
        }
    }
}
