/*
 * Stand-in for AopArms 1.0.x (cn.com.superLei.aoparms.annotation.SingleClick), not served by Maven
 * Central. Only the annotation: in the real library an AspectJ aspect woven into the app at build
 * time drops clicks that come within `value` ms of the previous one. This build has no AspectJ
 * weaving, so the annotation has no effect, exactly as the real library's annotation has none when
 * not woven.
 */
package cn.com.superLei.aoparms.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {
    long value() default 1000;
}
