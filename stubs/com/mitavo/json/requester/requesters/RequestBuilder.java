// Stand-in for com.mitavo.json.requester: collects the settings of a JSON request.
package com.mitavo.json.requester.requesters;

import android.content.Context;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.mitavo.json.requester.interfaces.ContentType;
import com.mitavo.json.requester.interfaces.Response;
import java.util.HashMap;
import java.util.Map;

public class RequestBuilder {
    final Context context;
    String contentType = ContentType.TYPE_JSON;
    boolean showError;
    boolean shouldCache = true;
    int timeOut = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
    Request.Priority priority = Request.Priority.NORMAL;
    boolean allowNullResponse;
    final Map<String, String> headers = new HashMap<>();

    public RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder contentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public RequestBuilder showError(boolean showError) {
        this.showError = showError;
        return this;
    }

    public RequestBuilder shouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    public RequestBuilder timeOut(int timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public RequestBuilder priority(Request.Priority priority) {
        this.priority = priority;
        return this;
    }

    public RequestBuilder allowNullResponse(boolean allowNullResponse) {
        this.allowNullResponse = allowNullResponse;
        return this;
    }

    public RequestBuilder addToHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public ObjectRequester buildObjectRequester(Response.SimpleObjectResponse listener) {
        return new ObjectRequester(this, listener);
    }
}
