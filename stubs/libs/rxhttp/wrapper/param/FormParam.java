/*
 * Stand-in for RxHttp 1.x (rxhttp.wrapper.param.FormParam), not served by Maven Central: the URL and
 * the form fields of one POST, built into an okhttp3 Request with a url-encoded form body.
 */
package rxhttp.wrapper.param;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class FormParam implements Param {

    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public FormParam(String url) {
        this.url = url;
    }

    @Override
    public FormParam add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Request buildRequest() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() != null) {
                body.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }
}
