/*
 * Feeds results decoded by Gson straight into IxsaDexCallBack.onBaseSuccess, so no request is
 * made, and a Recorder notes whether onSuccess or onFail fired. For the login code, the test
 * changes ARouter's static state by reflection: it swaps the stored application context and the
 * /IXSADEX/login route entry. The started intent then lands on an activity this test defines and
 * shows up on this test's Application. A finally block puts both back even when an assertion
 * fails, so later tests see ARouter's state unchanged.
 */
package com.ixsadex.ixsadex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixsadex.baselib.entity.BaseResultEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * IxsaDexCallBack's result codes: "0" delivers the data, "20000" opens /IXSADEX/login without
 * onFail, any other code passes the server message to onFail.
 */
@RunWith(RobolectricTestRunner.class)
public class IxsaDexCallBackTest {

    private static final String LOGIN = "/IXSADEX/login";

    /** Records what the callback receives. */
    private static class Recorder extends IxsaDexCallBack<List<String>> {
        /**
         * Each call adds one entry, so list sizes count calls as well as keeping their arguments.
         */
        final List<List<String>> successes = new ArrayList<>();
        final List<String> failures = new ArrayList<>();

        @Override
        public void onSuccess(List<String> data) {
            successes.add(data);
        }

        @Override
        public void onFail(String msg) {
            failures.add(msg);
        }
    }

    /** Stands in for the login screen, so that the test sees where the route leads. */
    public static class LoginProbeActivity extends Activity {
    }

    private static BaseResultEntity<List<String>> result(String json) {
        // The TypeToken carries the full generic type, so data is decoded as a List<String> and
        // reaches onSuccess as that type.
        return new Gson().fromJson(json, new TypeToken<BaseResultEntity<List<String>>>() {
        }.getType());
    }

    @Test
    public void successDeliversDataAndOtherCodesPassTheMessage() {
        Recorder callBack = new Recorder();
        callBack.onBaseSuccess(result("{\"code\":\"0\",\"msg\":\"ok\",\"data\":[\"a\",\"b\"]}"));
        assertEquals(1, callBack.successes.size());
        assertEquals("[a, b]", callBack.successes.get(0).toString());
        assertTrue(callBack.failures.isEmpty());

        // The same Recorder is reused, so the success count staying at 1 shows that the non-zero
        // code did not call onSuccess again.
        callBack.onBaseSuccess(result("{\"code\":\"10001\",\"msg\":\"参数错误\",\"data\":null}"));
        assertEquals(1, callBack.successes.size());
        assertEquals(1, callBack.failures.size());
        assertEquals("参数错误", callBack.failures.get(0));
    }

    @Test
    public void loginCodeOpensTheLoginRouteWithoutOnFail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter is initialised once per JVM and keeps the first Application; point it at this
        // test's Application so that the start is recorded here.
        Field context = staticField("com.alibaba.android.arouter.launcher._ARouter", "mContext");
        // Saved before it is overwritten, so finally can restore it.
        Object originalContext = context.get(null);
        context.set(null, app);
        Map<String, RouteMeta> routes = routes();
        // This can be null if the route table has no login entry yet; finally then removes the
        // entry instead of putting null back.
        RouteMeta original = routes.get(LOGIN);
        // Points the login path at LoginProbeActivity, so the started Intent's component names a
        // class the test can compare against.
        routes.put(LOGIN, RouteMeta.build(RouteType.ACTIVITY, LoginProbeActivity.class, LOGIN,
                "IXSADEX", -1, Integer.MIN_VALUE));
        try {
            Recorder callBack = new Recorder();
            callBack.onBaseSuccess(result("{\"code\":\"20000\",\"msg\":\"请登录\",\"data\":null}"));

            // Interceptors, when there are any, run on ARouter's pool before the start.
            Intent started = null;
            // Polls up to 100 times, 50 ms apart, so about 5 seconds. Each pass idles the main
            // looper, because the start can be posted there from another thread. After the limit,
            // the assertNotNull below reports the failure.
            for (int i = 0; i < 100 && started == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(app).getNextStartedActivity();
                if (started == null) {
                    Thread.sleep(50);
                }
            }
            assertNotNull(started);
            String target = started.getComponent().getClassName();
            assertEquals(LoginProbeActivity.class.getName(), target);
            assertTrue(callBack.successes.isEmpty());
            assertTrue(callBack.failures.isEmpty());
            // No second start is queued, so the one result opened the login route once.
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            context.set(null, originalContext);
            if (original == null) {
                routes.remove(LOGIN);
            } else {
                routes.put(LOGIN, original);
            }
        }
    }

    /** ARouter's route map (Warehouse is package-private). */
    @SuppressWarnings("unchecked")
    private static Map<String, RouteMeta> routes() throws Exception {
        // get(null) reads the value because the field is static; the unchecked cast relies on the
        // map's declared key and value types.
        return (Map<String, RouteMeta>) staticField("com.alibaba.android.arouter.core.Warehouse",
                "routes").get(null);
    }

    private static Field staticField(String className, String name) throws Exception {
        // setAccessible lets the test read and write the private static fields named by their
        // class and field names.
        Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
