package com.ixsadex.ixsadex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.utils.IxsaDexFileUtils;
import com.tencent.mmkv.MMKV;

import org.junit.rules.ExternalResource;

import backend.BackendServer;

/**
 * For tests that run the app: starts the backend replacement on 127.0.0.1 (which points the app's
 * requests at itself) and, afterwards, runs what is left on the main looper, stops the backend
 * and lets ARouter be set up again by the next test's Application (ARouter keeps its first context
 * otherwise). Points the key-value store at this test's Application first.
 */
public class AppRule extends ExternalResource {
    public BackendServer backend;

    @Override
    protected void before() throws Throwable {
        // The Application sets up the key-value store on a worker thread; values a test stores
        // must not go to the previous test's store.
        MMKV.initialize(IxsaDexFileUtils.getIxsaDexSpFile());
        backend = BackendServer.start();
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
