// Stand-in for com.mitavo.json.requester: the callbacks an ObjectRequester reports to.
package com.mitavo.json.requester.interfaces;

import android.support.annotation.Nullable;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import org.json.JSONObject;

public class Response {

    public abstract static class SimpleObjectResponse {

        public abstract void onResponse(int requestCode, @Nullable NetworkResponse networkResponse, @Nullable JSONObject jsonObject);

        public void onErrorResponse(int requestCode, VolleyError volleyError, @Nullable JSONObject jsonObject) {
        }

        public void onFinishResponse(int requestCode, VolleyError volleyError, @Nullable String string) {
        }

        public void onRequestStart(int requestCode) {
        }

        public void onRequestFinish(int requestCode) {
        }
    }
}
