/*
 * Stand-in for MyOkHttp's JsonResponseHandler (com.tsy.sdk.myokhttp.response), not served by Maven
 * Central. Both methods are called on the main thread: onSuccess for a 2xx reply whose body is a
 * JSON object, onFailure otherwise (statusCode 0 when no reply came).
 */
package com.tsy.sdk.myokhttp.response;

import org.json.JSONObject;

public abstract class JsonResponseHandler {

    public void onSuccess(int statusCode, JSONObject response) {
    }

    public abstract void onFailure(int statusCode, String error_msg);
}
