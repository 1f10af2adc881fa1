/*
 * Stand-in for the Hyphenate (EaseMob) IM SDK's EMError (com.hyphenate), a cloud IM service that
 * gets a plain in-memory stand-in here. The error codes the app tests, with the real SDK's numbers.
 * The in-memory client reports INVALID_USER_NAME, INVALID_PASSWORD, USER_AUTHENTICATION_FAILED,
 * USER_NOT_FOUND, USER_ALREADY_EXIST and USER_ILLEGAL_ARGUMENT; the network and server codes
 * cannot occur without a network.
 */
package com.hyphenate;

public class EMError {

    public static final int NETWORK_ERROR = 2;
    public static final int EXCEED_SERVICE_LIMIT = 4;
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_ALREADY_EXIST = 203;
    public static final int USER_NOT_FOUND = 204;
    public static final int USER_ILLEGAL_ARGUMENT = 205;
    public static final int SERVER_NOT_REACHABLE = 300;
    public static final int SERVER_TIMEOUT = 301;
    public static final int SERVER_BUSY = 302;
    public static final int SERVER_UNKNOWN_ERROR = 303;
}
