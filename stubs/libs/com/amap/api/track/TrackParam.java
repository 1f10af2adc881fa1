/*
 * Stand-in for the AMap track ("猎鹰") SDK's TrackParam (com.amap.api.track), a track service that
 * gets a plain in-memory stand-in here. Which service, terminal and track gathered points go to.
 */
package com.amap.api.track;

public class TrackParam {

    private final long sid;
    private final long tid;
    private long trackId;

    public TrackParam(long sid, long tid) {
        this.sid = sid;
        this.tid = tid;
    }

    public long getSid() {
        return sid;
    }

    public long getTid() {
        return tid;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public long getTrackId() {
        return trackId;
    }
}
