package com.ixsadex.im.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixsadex.baselib.network.ApiTestServer;
import com.ixsadex.baselib.network.api.FollowApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class IMCallBackTest {

    private ApiTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Follows user 7 through FollowApi with an IMCallBack that records onSuccess and onComplete;
     * onFail is IMCallBack's own (a toast).
     */
    private List<String> follow(String responseBody) throws InterruptedException {
        server.respond(200, responseBody);
        List<String> events = new CopyOnWriteArrayList<>();
        FollowApi api = new FollowApi();
        api.setFollow_id(7);
        api.setFollow(false);
        api.setType(3);
        api.setBaseCallBack(new IMCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                events.add("success " + data);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                events.add("complete");
            }
        }).ToHttp();
        ApiTestServer.idleMainUntil(() -> events.contains("complete"));
        return events;
    }

    @Test
    public void codeZeroDeliversTheDataAndOtherCodesToastTheMessage() throws Exception {
        assertEquals(List.of("success done", "complete"), follow("{\"code\":\"0\",\"msg\":\"\",\"data\":\"done\"}"));
        String request = server.requests.get(0);
        assertTrue(request, request.contains("follow_id=7") && request.contains("type=3"));

        assertEquals(List.of("complete"), follow("{\"code\":\"1\",\"msg\":\"已关注\"}"));
        assertTrue(ShadowToast.showedToast("已关注"));

        // An empty message fails quietly. (The app's SDK setup may toast too, so toasts are
        // looked up by text, not counted.)
        assertEquals(List.of("complete"), follow("{\"code\":\"2\",\"msg\":\"\"}"));
        assertFalse(ShadowToast.showedToast(""));
    }

    @Test
    public void loginCodeNeitherSucceedsNorFails() throws Exception {
        assertEquals(List.of("complete"), follow("{\"code\":\"20000\",\"msg\":\"请登录\"}"));
        assertFalse(ShadowToast.showedToast("请登录"));
        // The jump goes to the login screen only; while its route is not registered, ARouter
        // drops it and nothing starts.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(next), next == null || next.getComponent().getClassName().contains("Login"));
    }
}
