// Stand-in for com.mitavo.json.requester: sends one JSON request through Volley and reports to the listener.
package com.mitavo.json.requester.requesters;

import android.content.Context;
import android.widget.Toast;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.mitavo.json.requester.R;
import com.mitavo.json.requester.interfaces.Response;
import org.json.JSONException;
import org.json.JSONObject;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class ObjectRequester {
    private static RequestQueue queue;
    private static Context queueContext;
    private final RequestBuilder builder;
    private final Response.SimpleObjectResponse listener;
    private final int requestCode = 0;

    ObjectRequester(RequestBuilder builder, Response.SimpleObjectResponse listener) {
        this.builder = builder;
        this.listener = listener;
    }

    public void request(int method, String url) {
        request(method, url, null);
    }

    public void request(int method, String url, JSONObject body) {
        // One queue per application, so a new application (as in each Robolectric test) gets a fresh one.
        Context app = builder.context.getApplicationContext();
        if (queueContext != app) {
            if (queue != null) {
                queue.stop();
            }
            queue = Volley.newRequestQueue(app);
            queueContext = app;
        }
        listener.onRequestStart(requestCode);
        JsonRequest request = new JsonRequest(method, url, body);
        request.setRetryPolicy(new DefaultRetryPolicy(builder.timeOut, 0, 1f));
        request.setShouldCache(builder.shouldCache);
        queue.add(request);
    }

    private static String text(NetworkResponse reply) {
        return new String(reply.data, Charset.forName(HttpHeaderParser.parseCharset(reply.headers, "UTF-8")));
    }

    private static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    private class JsonRequest extends Request<JSONObject> {
        private final JSONObject body;
        private NetworkResponse reply;

        JsonRequest(int method, String url, JSONObject body) {
            super(method, url, null);
            this.body = body;
        }

        @Override
        public Map<String, String> getHeaders() {
            return builder.headers;
        }

        @Override
        public String getBodyContentType() {
            return builder.contentType;
        }

        @Override
        public byte[] getBody() {
            return body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public Priority getPriority() {
            return builder.priority;
        }

        @Override
        protected com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            reply = response;
            String text = text(response);
            JSONObject json = parse(text);
            if (json == null && !(text.isEmpty() && builder.allowNullResponse)) {
                return com.android.volley.Response.error(new ParseError(response));
            }
            return com.android.volley.Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(JSONObject json) {
            listener.onResponse(requestCode, reply, json);
            listener.onRequestFinish(requestCode);
        }

        @Override
        public void deliverError(VolleyError error) {
            String text = error.networkResponse == null ? null : text(error.networkResponse);
            JSONObject json = text == null ? null : parse(text);
            if (json != null) {
                listener.onErrorResponse(requestCode, error, json);
            } else {
                listener.onFinishResponse(requestCode, error, text);
            }
            if (builder.showError) {
                Toast.makeText(builder.context, error instanceof TimeoutError ? R.string.timeout_error
                        : error instanceof NoConnectionError ? R.string.no_connection_error
                        : error instanceof ServerError ? R.string.server_error
                        : error instanceof ParseError ? R.string.parsing_error : R.string.network_error,
                        Toast.LENGTH_SHORT).show();
            }
            listener.onRequestFinish(requestCode);
        }
    }
}
