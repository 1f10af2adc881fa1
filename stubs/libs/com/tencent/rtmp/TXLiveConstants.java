/*
 * Stand-in for Tencent LiteAV (com.tencent.rtmp.TXLiveConstants), which Maven Central does not
 * serve. The event codes and event-bundle keys that the players and pusher of this stand-in report
 * (the app compares the same numbers as literals), with the SDK's documented values.
 */
package com.tencent.rtmp;

public class TXLiveConstants {

    public static final String EVT_ID = "EVT_ID";
    public static final String EVT_TIME = "EVT_TIME";
    public static final String EVT_DESCRIPTION = "EVT_MSG";

    /** Pusher: connection lost, reconnecting. */
    public static final int PUSH_WARNING_RECONNECT = 1102;
    /** Pusher: connection lost and the reconnects failed. */
    public static final int PUSH_ERR_NET_DISCONNECT = -1307;

    /** Player: connection lost, reconnecting. */
    public static final int PLAY_WARNING_RECONNECT = 2103;
    /** Player: connection lost and the reconnects failed. */
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;
}
