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

    /** Pusher: connected to the server. */
    public static final int PUSH_EVT_CONNECT_SUCC = 1001;
    /** Pusher: handshake done, pushing begins. */
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;

    /** Player: connected to the server. */
    public static final int PLAY_EVT_CONNECT_SUCC = 2001;
    /** Live player: the stream begins. */
    public static final int PLAY_EVT_RTMP_STREAM_BEGIN = 2002;
    /** Player: the first video frame (I-frame) came. */
    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    /** Player: playing begins. */
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    /** On-demand player: the video is prepared. */
    public static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;
}
