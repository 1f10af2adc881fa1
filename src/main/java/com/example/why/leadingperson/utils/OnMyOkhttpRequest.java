/*
 * Callback for group requests: success carries the HTTP status, the parsed GroupDetails and a
 * message; failure carries the status and a message.
 */
package com.example.why.leadingperson.utils;

import com.example.why.leadingperson.bean.GroupDetails;

/**
 * DataRequest 里小组请求的结果回调
 */
public interface OnMyOkhttpRequest {
    void onSuccess(int statusCode, GroupDetails details, String msg);

    void onFailure(int statusCode, String msg);
}
