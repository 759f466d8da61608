/*
 * Runs a JDK HttpServer on a free loopback port that records each request's method and body and
 * answers with the current status and reply. YVSJSONRequester sends to it, and its listener logs
 * every callback into calls. send clears calls, fires one request and pumps the main looper until
 * "finish" is logged. Each test then compares the recorded requests and the callback order.
 */
package com.meldeza.curvy;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import com.meldeza.curvy.helper.YVSJSONRequester;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RequesterTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * Written by the server's handler thread and read by the test thread, hence the copy-on-write
     * list; status and reply are volatile for the same cross-thread reads.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String url;
    private volatile int status = 200;
    private volatile String reply = "{\"ok\":1}";
    private YVSJSONRequester requester;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back when url is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            // Stored as method, a space, then the body, so a request without a body records as
            // "GET " with a trailing space.
            received.add(x.getRequestMethod() + " " + new String(x.getRequestBody().readAllBytes(), UTF_8));
            byte[] b = reply.getBytes(UTF_8);
            // With an empty reply, b.length is 0, which HttpServer takes as a chunked response of
            // any length; here that means no bytes are written.
            x.sendResponseHeaders(status, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
        requester = new YVSJSONRequester(RuntimeEnvironment.getApplication());
        requester.setYVSCustomResponseListener(new YVSJSONRequester.YVSCustomResponseListener() {
            public void onSuccess(int code, JSONObject body) { calls.add("success " + code + " " + body); }
            public void onError(JSONObject body) { calls.add("error " + body); }
            public void onStart() { calls.add("start"); }
            public void onFinish() { calls.add("finish"); }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void send(Runnable request) throws InterruptedException {
        // Clearing first means each assertion sees only the callbacks of the last request.
        calls.clear();
        request.run();
        // Listener callbacks only show up while the main looper is pumped, so this polls until
        // "finish" arrives or Ui times out.
        Ui.idleUntil(() -> calls.contains("finish"));
    }

    @Test
    public void postSendsBodyAndReportsSuccess() throws Exception {
        JSONObject body = new JSONObject().put("query", "egg");
        send(() -> requester.POSTRequest(url, body));
        assertEquals(List.of("POST {\"query\":\"egg\"}"), received);
        assertEquals(List.of("start", "success 200 {\"ok\":1}", "finish"), calls);
    }

    @Test
    public void otherVerbsReachServer() throws Exception {
        send(() -> requester.GETRequest(url));
        send(() -> requester.PUTRequest(url, new JSONObject()));
        send(() -> requester.DELETERequest(url));
        assertEquals(List.of("GET ", "PUT {}", "DELETE "), received);
    }

    @Test
    public void emptyReplyReachesOnSuccess() throws Exception {
        reply = "";
        send(() -> requester.DELETERequest(url));
        // An empty reply body still counts as success, with a null body that prints as "null".
        assertEquals(List.of("start", "success 200 null", "finish"), calls);
    }

    @Test
    public void errorsReachOnErrorThenFinish() throws Exception {
        status = 404;
        reply = "{\"message\":\"Not found\"}";
        send(() -> requester.GETRequest(url));
        // onError gets an object wrapping the HTTP status and the parsed reply under "response";
        // the toast then shows the reply's "message".
        assertEquals(List.of("start", "error {\"status\":404,\"response\":{\"message\":\"Not found\"}}", "finish"), calls);
        assertEquals("Not found", ShadowToast.getTextOfLatestToast());
        status = 500;
        reply = "boom";
        send(() -> requester.GETRequest(url));
        // A reply that is not JSON ("boom") is wrapped as the "message" field of the response
        // object.
        assertEquals(List.of("start", "error {\"status\":500,\"response\":{\"message\":\"boom\"}}", "finish"), calls);

        // No server answers: no network response, so status 0.
        server.stop(0);
        send(() -> requester.GETRequest(url + "/gone"));
        assertEquals(List.of("start", "error {\"status\":0,\"response\":{}}", "finish"), calls);
    }
}
