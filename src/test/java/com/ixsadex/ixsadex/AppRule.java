package com.ixsadex.ixsadex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * For tests that run the app: starts the backend replacement on 127.0.0.1 (which points the app's
 * requests at itself) and, afterwards, runs what is left on the main looper, stops the backend
 * and lets ARouter be set up again by the next test's Application (ARouter keeps its first context
 * otherwise). Points ARouter at this test's Application first, if a test without this rule left
 * it set up with its own, empties the IM stand-in, and turns ButterKnife's click debounce back on.
 */
public class AppRule extends ExternalResource {
    public BackendServer backend;

    @Override
    protected void before() throws Throwable {
        // Robolectric tests without this rule start the Application too and leave ARouter set up
        // with theirs; the activities it starts would not reach this test's Application.
        Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        if (routerContext.get(null) != RuntimeEnvironment.getApplication()) {
            ARouter.openDebug();
            ARouter.getInstance().destroy();
            ARouter.init(RuntimeEnvironment.getApplication());
        }
        // The IM stand-in keeps its users, chats and pins in the process: start each test, like
        // the backend, with none of the previous test's.
        TIMManager.getInstance().reset();
        ConversationManagerKit.getInstance().reset();
        backend = BackendServer.start();
        // ButterKnife's @OnClick turns clicks off until a runnable it posts runs on the main
        // looper; a test that ends before that leaves every later test's @OnClick taps swallowed.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    @Override
    protected void after() {
        try {
            // Robolectric drops what is left queued on the main looper; ButterKnife re-enables
            // clicks by a post there, and once lost it ignores every later test's clicks.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            backend.stop();
            ARouter.openDebug();
            ARouter.getInstance().destroy();
        }
    }
}
