/*
 * A checked exception that carries only an error message, raised for HTTP status failures.
 */
package com.example.why.leadingperson.listener;

/**
 * http请求状态异常
 */
public class HttpStatusException extends Exception {
    public HttpStatusException(String errorMessage){
        super(errorMessage);
    }
}
