/*
 * Sends JSON GET, POST, PUT and DELETE requests through a RequestBuilder and turns each reply into
 * calls on one registered YVSCustomResponseListener. Each request method builds a fresh builder
 * with a timeout of 10000 and hands it a new JsonObjectListener, whose callbacks map start,
 * success, error and finish onto onStart, onSuccess, onError and onFinish. Replies are also
 * written into the shared jsonObjectResponse, which holds a status and a body and is reused by
 * every request on the same instance. The listener must be registered before a request is sent,
 * because every callback calls it without a null check.
 */
package com.meldeza.curvy.helper;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mitavo.json.requester.interfaces.ContentType;
import com.mitavo.json.requester.interfaces.Response;
import com.mitavo.json.requester.requesters.RequestBuilder;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class YVSJSONRequester {

  Context context;
  SessionManager session;
  /**
   * Holds the latest outcome as status and response keys; both success and error paths overwrite
   * it, but only the error paths pass it to the listener.
   */
  JSONObject jsonObjectResponse;
  View loadingView;

  /**
   * Callbacks read this field when they fire, so setting a new listener redirects the replies of
   * requests already sent from this instance.
   */
  private YVSCustomResponseListener listener;

  public YVSJSONRequester(Context c) {
    context = c;
    session = new SessionManager(context);
    jsonObjectResponse = new JSONObject();
    // Seeds status 0 and an empty body so the wrapper carries both keys before any reply arrives.
    try {
      jsonObjectResponse.put("status", 0);
      jsonObjectResponse.put("response", new JSONObject());
    } catch (Exception e) {
      Log.e("YVSJSONRequester: ", "" + e.getMessage());
      e.printStackTrace();
    }

  }

  public void setYVSCustomResponseListener(YVSCustomResponseListener yvsCustomResponseListener) {
    listener = yvsCustomResponseListener;
  }

  /**
   * onStart fires at request start, then onSuccess or onError, then onFinish; a reply outside
   * 200-399 that reaches onResponse gets onFinish alone.
   */
  public interface YVSCustomResponseListener {
    public void onSuccess(int statusCode, JSONObject responseBody);

    public void onError(JSONObject responseBody);

    public void onStart();

    public void onFinish();
  }

  /**
   * Sends a bodyless DELETE; any exception thrown while building or sending is only logged here,
   * not reported to the listener.
   */
  public void DELETERequest(String url) {
    session = new SessionManager(context);
    try {
      session.getUserDetails();
      new RequestBuilder(context)
          .contentType(ContentType.TYPE_JSON)
          .showError(false)
          .shouldCache(true)
          .timeOut(10000)
          .priority(Request.Priority.NORMAL)
          .allowNullResponse(true)
          .addToHeader("Content-Type", ContentType.TYPE_JSON)
          .buildObjectRequester(new JsonObjectListener())
          .request(Request.Method.DELETE, url);
    } catch (Exception e) {
      Log.e("Error:: ", e.getMessage());
      e.printStackTrace();
    }
  }

  public void PUTRequest(String url, JSONObject jsonObjectRequest) {
    session = new SessionManager(context);
    try {
      session.getUserDetails();

      new RequestBuilder(context)
          .showError(false)
          .shouldCache(true)
          .contentType(ContentType.TYPE_JSON)
          .timeOut(10000)
          .priority(Request.Priority.NORMAL)
          .allowNullResponse(true)
          .addToHeader("Content-Type", ContentType.TYPE_JSON)
          .buildObjectRequester(new JsonObjectListener())
          .request(Request.Method.PUT, url, jsonObjectRequest);
      Log.e("Request: ", jsonObjectRequest.toString());
    } catch (Exception e) {
      Log.e("Error:: ", e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * Unlike the other three methods, POST turns caching off and adds no explicit Content-Type
   * header beyond contentType(TYPE_JSON).
   */
  public void POSTRequest(String url, JSONObject jsonObjectRequest) {
    session = new SessionManager(context);
    try {
      session.getUserDetails();
      new RequestBuilder(context)
          .contentType(ContentType.TYPE_JSON)
          .showError(false)
          .shouldCache(false)
          .timeOut(10000)
          .priority(Request.Priority.NORMAL)
          .allowNullResponse(true)
          .buildObjectRequester(new JsonObjectListener())
          .request(Request.Method.POST, url, jsonObjectRequest);
      Log.e("Request: ", jsonObjectRequest.toString());
    } catch (Exception e) {
      Log.e("Error:: ", e.getMessage());
      e.printStackTrace();
    }

  }

  public void GETRequest(String url) {
    // A local SessionManager, so unlike the other methods this leaves the session field unchanged.
    SessionManager session = new SessionManager(context);
    try {
      session.getUserDetails();
      new RequestBuilder(context)
          .contentType(ContentType.TYPE_JSON)
          .showError(false)
          .shouldCache(true)
          .timeOut(10000)
          .priority(Request.Priority.NORMAL)
          .allowNullResponse(true)
          .addToHeader("Content-Type", ContentType.TYPE_JSON)
          .buildObjectRequester(new JsonObjectListener())
          .request(Request.Method.GET, url);
    } catch (Exception e) {
      Log.e("Error:: ", e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * An inner class, so its callbacks reach the outer context, listener and jsonObjectResponse;
   * each request gets its own instance.
   */
  class JsonObjectListener extends Response.SimpleObjectResponse {

    @Override
    public void onResponse(int requestCode, @Nullable NetworkResponse networkResponse, @Nullable JSONObject jsonObject) {

      try {
        Log.e("requestCode: ", "" + requestCode);
        Log.e("networkResponse: ", "" + networkResponse.statusCode);
        Log.e("jsonObject: ", "" + jsonObject);
        // Only 200-399 counts as success: a 204 calls onSuccess(204, body), where body may be null
        // because null responses are allowed, while a 4xx here skips onSuccess.
        if (networkResponse.statusCode >= 200 && networkResponse.statusCode < 400) {
          try {
            jsonObjectResponse.put("status", networkResponse.statusCode);
            jsonObjectResponse.put("response", jsonObject);
            listener.onSuccess(networkResponse.statusCode, jsonObject);
          } catch (Exception e) {
            Log.e("YVSJSONRequester: ", "" + e.getMessage());
            e.printStackTrace();
          }
        }
        listener.onFinish();
      } catch (Exception e) {
        e.printStackTrace();
        listener.onFinish();
        Log.e("Error:: ", e.getMessage());
      }
    }

    @Override
    public void onRequestFinish(int requestCode) {
    }

    /**
     * Only the start is forwarded here; finish is reported from the response handlers, not from
     * onRequestFinish.
     */
    @Override
    public void onRequestStart(int requestCode) {
      Log.e("Request:: ", "start");
      listener.onStart();
    }

    @Override
    public void onErrorResponse(int requestCode, VolleyError volleyError, @Nullable JSONObject jsonObject) {
      // An error without a network response, such as a timeout, reports status 0, and a missing
      // body reads as an empty one.
      int status = volleyError.networkResponse == null ? 0 : volleyError.networkResponse.statusCode;
      jsonObject = jsonObject == null ? new JSONObject() : jsonObject;
      Log.e("onErrorResponse: ", status + " : " + jsonObject.toString() + " : " + volleyError.getMessage());
      // A 404 with {"message":"Not found"} toasts Not found; 3xx and 5xx also toast the message,
      // which is empty if the body has none, while status 0 or 1-299 shows no toast.
      if (status >= 400 && status < 500) {
        Log.e("Error:: ", "" + jsonObject.optString("message"));
        Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
      } else if (status >= 500) {
        Log.e("Error:: ", "Something looks fishy!");
        Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
      } else if (status >= 300 && status < 400) {
        Log.e("Error:: ", "Something looks fishy!");
        Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
      }
      // The listener gets the wrapper, e.g. {"status":404,"response":{"message":"Not found"}},
      // rather than the bare body that onSuccess receives.
      try {
        jsonObjectResponse.put("status", status);
        jsonObjectResponse.put("response", jsonObject);
        listener.onError(jsonObjectResponse);
      } catch (Exception e) {
        Log.e("YVSJSONRequester: ", "" + e.getMessage());
        e.printStackTrace();
      }
      listener.onFinish();
    }

    /**
     * Wraps the raw reply string as {"message": string}, with status 0 when the error has no
     * network response, then reports it through onError and onFinish.
     */
    @Override
    public void onFinishResponse(int requestCode, VolleyError volleyError, String string) {
      Log.e("onFinishResponse: ", requestCode + " : " + string + " : " + volleyError.getMessage());
      NetworkResponse networkResponse = volleyError.networkResponse;
      try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("message", string);
        jsonObjectResponse.put("status", networkResponse == null ? 0 : networkResponse.statusCode);
        jsonObjectResponse.put("response", jsonObject);
        listener.onError(jsonObjectResponse);
      } catch (Exception e) {
        Log.e("YVSJSONRequester: ", "" + e.getMessage());
        e.printStackTrace();
      }
      listener.onFinish();
    }

  }

}
