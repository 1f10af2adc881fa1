/*
 * Stand-in for the AMap track ("猎鹰") SDK's BaseResponse (com.amap.api.track.query.model), a track
 * service that gets a plain in-memory stand-in here. The result of a query or create call: the SDK's code
 * (10000 success) and its description.
 */
package com.amap.api.track.query.model;

public class BaseResponse {

    private final int errorCode;
    private final String errorMsg;

    public BaseResponse() {
        this(10000, "成功");
    }

    public BaseResponse(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return errorCode == 10000;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
