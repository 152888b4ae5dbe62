/*
 * Checks how UGCCallBack handles the backend's code/msg/data envelope, with real HTTP calls
 * through UGCBaseApi's Retrofit to an ApiTestServer. send() queues one canned answer and fires a
 * request whose callback records onSuccess and onComplete in order. It then runs the main looper
 * until "complete" has been recorded. The tests expect codes "0" and "200" to reach onSuccess,
 * other codes to only show msg as a toast, and login code "20000" to do neither.
 */
package com.ixsadex.ugc.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixsadex.baselib.network.ApiTestServer;
import com.ixsadex.ugc.entity.UGCResultEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

@RunWith(RobolectricTestRunner.class)
public class UGCCallBackTest {

    interface TestService {
        @POST("/api/v1/test")
        Call<UGCResultEntity<String>> test(@QueryMap Map<String, Object> params);
    }

    /**
     * A UGC request on UGCBaseApi's Retrofit, to an endpoint of the test's own.
     */
    static class TestApi extends UGCBaseApi {
        @Override
        public HashMap<String, Object> getParameterMap() {
            return new HashMap<>();
        }

        /**
         * The given service is not used. The call is made on the test interface from
         * getRetrofit(), so it goes out through the same Retrofit as the UGC requests.
         */
        @Override
        public Call getCall(HashMap<String, Object> parameterMap, IUGCService service) {
            return getRetrofit().create(TestService.class).test(parameterMap);
        }
    }

    private ApiTestServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, stopped in tearDown.
        server = new ApiTestServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<String> send(String responseBody) throws InterruptedException {
        // Each call answers the next request with this body and status 200.
        server.respond(200, responseBody);
        // A copy-on-write list lets the test thread read the events while callbacks add to them.
        List<String> events = new CopyOnWriteArrayList<>();
        new TestApi().setBaseCallBack(new UGCCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                events.add("success " + data);
            }

            @Override
            public void onComplete() {
                // super.onComplete() still runs, so the base class's own completion steps are not
                // skipped.
                super.onComplete();
                events.add("complete");
            }
        }).ToHttp();
        // Blocks until completion is recorded, so every returned list ends with "complete".
        ApiTestServer.idleMainUntil(() -> events.contains("complete"));
        return events;
    }

    @Test
    public void codesZeroAnd200DeliverTheDataAndOtherCodesToastTheMessage() throws Exception {
        assertEquals(List.of("success a", "complete"), send("{\"code\":\"0\",\"msg\":\"\",\"data\":\"a\"}"));
        assertEquals(List.of("success b", "complete"), send("{\"code\":\"200\",\"msg\":\"\",\"data\":\"b\"}"));

        // With code 500 and no data, onSuccess is not called. Only msg is shown, as a toast.
        assertEquals(List.of("complete"), send("{\"code\":\"500\",\"msg\":\"话题不存在\"}"));
        assertTrue(ShadowToast.showedToast("话题不存在"));
    }

    @Test
    public void loginCodeNeitherSucceedsNorFails() throws Exception {
        assertEquals(List.of("complete"), send("{\"code\":\"20000\",\"msg\":\"请登录\"}"));
        assertFalse(ShadowToast.showedToast("请登录"));
        // The jump goes to the login screen only; while its route is not registered, ARouter
        // drops it and nothing starts.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent is passed as the failure message, so a failing run shows what was started.
        assertTrue(String.valueOf(next), next == null || next.getComponent().getClassName().contains("Login"));
    }
}
