/*
 * Stand-in for the AMap track ("猎鹰") SDK's AddTrackRequest (com.amap.api.track.query.model), a track
 * service that gets a plain in-memory stand-in here. Create a new track on a terminal.
 */
package com.amap.api.track.query.model;

public class AddTrackRequest {

    private final long sid;
    private final long tid;

    public AddTrackRequest(long sid, long tid) {
        this.sid = sid;
        this.tid = tid;
    }

    public long getSid() {
        return sid;
    }

    public long getTid() {
        return tid;
    }
}
