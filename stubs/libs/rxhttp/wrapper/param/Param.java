/*
 * Stand-in for RxHttp 1.x (rxhttp.wrapper.param.Param), not served by Maven Central: the parameters of
 * one request, as RxHttp.setOnParamAssembly hands them to the app before the request is sent.
 */
package rxhttp.wrapper.param;

public interface Param {

    Param add(String key, Object value);
}
