/*
 * Stand-in for the AMap track ("猎鹰") SDK's ErrorCode (com.amap.api.track), a track service that
 * gets a plain in-memory stand-in here. The status codes the stand-in reports, with the SDK's
 * numbers (its published error code table). Location failures are reported as 1000 + the
 * location SDK's code (e.g. 1014: no GPS fix).
 */
package com.amap.api.track;

public final class ErrorCode {

    private ErrorCode() {
    }

    public static final class TrackListen {
        public static final int BIND_SUCCESS = 2001;
        public static final int START_TRACK_SUCEE = 2005;
        public static final int START_TRACK_ALREADY_STARTED = 2007;
        public static final int START_GATHER_TRACK_NOT_STARTED = 2008;
        public static final int START_GATHER_ALREADY_STARTED = 2009;
        public static final int START_GATHER_SUCEE = 2010;
        public static final int STOP_TRACK_TRACK_NOT_STARTED = 2011;
        public static final int STOP_GATHER_GATHER_NOT_STARTED = 2012;
        public static final int STOP_GATHER_SUCCE = 2013;
        public static final int STOP_TRACK_SUCCE = 2014;
        public static final int TRACK_PARAM_NULL = 2018;

        private TrackListen() {
        }
    }

    public static final class Query {
        public static final int SUCCESS = 10000;
        public static final int TRACK_NOT_EXIST = 20010;
        public static final int TERMINAL_NOT_EXIST = 20051;

        private Query() {
        }
    }
}
