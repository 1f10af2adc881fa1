/*
 * Stand-in for the AMap track ("猎鹰") SDK's AddTrackResponse (com.amap.api.track.query.model), a track
 * service that gets a plain in-memory stand-in here. The new track's id, or why there is none.
 */
package com.amap.api.track.query.model;

public class AddTrackResponse extends BaseResponse {

    private final long trid;

    public AddTrackResponse(int errorCode, String errorMsg, long trid) {
        super(errorCode, errorMsg);
        this.trid = trid;
    }

    public long getTrid() {
        return trid;
    }
}
