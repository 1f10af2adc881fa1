/*
 * Callback with no arguments and no result, run through invoke.
 */
package com.example.why.leadingperson.function;

public interface PlainFunction {
    /**
     * 普通的函数方法 无参无返回值
     */
    void invoke();
}
