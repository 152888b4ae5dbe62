/*
 * Checks how a request built on BaseCallBack hands its outcome over, using CheckBlackApi against a
 * fresh ApiTestServer for each test. Each test sets the server's answer, then send fires the
 * request and idles the main looper until the recorder sees complete. The tests then check the
 * exact callback order, that every callback ran on the main looper, and the request line the
 * server saw.
 */
package com.ixsadex.baselib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.ixsadex.baselib.entity.BaseResultEntity;
import com.ixsadex.baselib.network.api.CheckBlackApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class BaseApiTest {

    /**
     * setUp and tearDown give each test a new server, so the recorded requests and the host
     * property start clean.
     */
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
     * Records each callback, and whether it ran on the main thread.
     */
    private static class Recorder extends BaseCallBack<BaseResultEntity<Integer>> {
        final List<String> events = new CopyOnWriteArrayList<>();
        /**
         * Set by any callback that runs off the main looper; volatile because that callback could
         * run on another thread.
         */
        volatile boolean offMainThread;

        private void check() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                offMainThread = true;
            }
        }

        @Override
        public void onBaseSuccess(BaseResultEntity<Integer> result) {
            check();
            events.add("success " + result.getCode() + " " + result.getMsg() + " " + result.getData());
        }

        @Override
        public void onFail(String msg) {
            check();
            events.add("fail " + msg);
        }

        @Override
        public void onComplete() {
            check();
            events.add("complete");
        }
    }

    private Recorder send() throws InterruptedException {
        Recorder recorder = new Recorder();
        CheckBlackApi api = new CheckBlackApi();
        api.setBe_pulled_black("42");
        api.setBaseCallBack(recorder).ToHttp();
        // complete is the last event expected, so waiting for it covers the whole exchange; if it
        // never comes, idleMainUntil fails the test.
        ApiTestServer.idleMainUntil(() -> recorder.events.contains("complete"));
        return recorder;
    }

    @Test
    public void bodyGoesToOnBaseSuccessThenOnCompleteOnTheMainThread() throws Exception {
        // Any code is handed over as it is; judging it is the module callback's job.
        server.respond(200, "{\"code\":\"0\",\"msg\":\"ok\",\"data\":1}");
        Recorder ok = send();
        // Exactly these two events, in this order: success once, then complete.
        assertEquals(List.of("success 0 ok 1", "complete"), ok.events);
        assertFalse(ok.offMainThread);
        assertEquals(1, server.requests.size());
        // The recorded line is method plus URI, so the parameter is checked in the query string.
        assertTrue(server.requests.get(0), server.requests.get(0).startsWith("POST /api/v1/check/blacklist?"));
        assertTrue(server.requests.get(0), server.requests.get(0).contains("be_pulled_black=42"));

        server.respond(200, "{\"code\":\"20000\",\"msg\":\"login\"}");
        // A body with no data gives null data, and a non-zero code still reaches onBaseSuccess.
        assertEquals(List.of("success 20000 login null", "complete"), send().events);
    }

    @Test
    public void httpErrorsAndFailuresGoToOnFailAsTextThenOnComplete() throws Exception {
        server.respond(500, "");
        Recorder httpError = send();
        assertEquals(2, httpError.events.size());
        // The failure text must carry the HTTP status code.
        assertTrue(httpError.events.get(0), httpError.events.get(0).startsWith("fail ") && httpError.events.get(0).contains("500"));
        assertEquals("complete", httpError.events.get(1));
        assertFalse(httpError.offMainThread);

        // Nothing listens on a port just closed, so the connection fails.
        int closedPort;
        // The socket closes when the try block ends, which leaves a port that was just free and
        // now has no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Overrides the property the server set; tearDown's stop clears it again.
        System.setProperty("ixsadex.api.host", "http://127.0.0.1:" + closedPort);
        Recorder failure = send();
        assertEquals(2, failure.events.size());
        // More than five characters means some text follows the fail prefix.
        assertTrue(failure.events.get(0), failure.events.get(0).startsWith("fail ") && failure.events.get(0).length() > 5);
        assertEquals("complete", failure.events.get(1));
        assertFalse(failure.offMainThread);
    }
}
