/*
 * Stand-in for RxHttp 1.x (rxhttp.wrapper.annotation.DefaultDomain), not served by Maven Central.
 * In the real library rxhttp-compiler reads this mark at build time and generates the RxHttp class
 * with the marked field as the base URL for relative paths; here rxhttp.wrapper.param.RxHttp is
 * written by hand to match that generated class.
 */
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface DefaultDomain {
}
