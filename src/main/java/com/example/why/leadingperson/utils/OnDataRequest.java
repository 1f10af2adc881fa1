/*
 * Result callback: success passes an untyped parsed object, failure passes an exception.
 */
package com.example.why.leadingperson.utils;

/**
 * DataRequest 的结果回调：成功时交回解析好的数据（各请求的类型不同），失败时交回异常
 */
public interface OnDataRequest {
    void onSuccess(Object data);

    void onFailure(Exception e);
}
