/*
 * Stand-in for the itheima "okhttp3utils" course helper (itheima.okhttp3utils.WSCallBack), which has
 * no published Maven coordinates. The callback of ItHeiMaHttp.post, called on the main thread: the
 * reply text is handed over as is when T is String, otherwise parsed with Gson into T; a network
 * error, an HTTP error or a parse error goes to onFailure.
 */
package itheima.okhttp3utils;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

public abstract class WSCallBack<T> {

    public abstract void onFailure(Call call, Exception e);

    public abstract void onSuccess(T t);

    @SuppressWarnings("unchecked")
    void deliver(Call call, String text) {
        T value;
        try {
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            value = type == String.class ? (T) text : new Gson().fromJson(text, type);
        } catch (RuntimeException e) {
            onFailure(call, e);
            return;
        }
        onSuccess(value);
    }
}
