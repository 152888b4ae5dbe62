package com.ixsadex.ixsadex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.utils.IxsaDexFileUtils;
import com.tencent.mmkv.MMKV;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/**
 * For tests that run the app: starts the backend replacement on 127.0.0.1 (which points the app's
 * requests at itself) and, afterwards, stops it and lets ARouter be set up again by the next
 * test's Application (ARouter keeps its first context otherwise). Points the key-value store at
 * this test's Application first.
 */
public class AppRule extends ExternalResource {
    public BackendServer backend;

    @Override
    protected void before() throws Throwable {
        // The Application sets up the key-value store on a worker thread; values a test stores
        // must not go to the previous test's store.
        MMKV.initialize(IxsaDexFileUtils.getIxsaDexSpFile());
        // ButterKnife turns its click listeners off until a runnable on the main looper turns
        // them on again; Robolectric drops the runnables a test left unrun, so turn them on here.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // A test without this rule leaves ARouter set up with its own Application, and this test's
        // Application then skips ARouter.init: set it up again for this one.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        backend = BackendServer.start();
    }

    @Override
    protected void after() {
        backend.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }
}
