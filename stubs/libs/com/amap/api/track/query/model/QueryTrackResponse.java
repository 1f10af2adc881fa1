/*
 * Stand-in for the AMap track ("猎鹰") SDK's QueryTrackResponse (com.amap.api.track.query.model), a track
 * service that gets a plain in-memory stand-in here. The tracks a query found.
 */
package com.amap.api.track.query.model;

import com.amap.api.track.query.entity.Track;

import java.util.List;

public class QueryTrackResponse extends BaseResponse {

    private final List<Track> tracks;

    public QueryTrackResponse(int errorCode, String errorMsg, List<Track> tracks) {
        super(errorCode, errorMsg);
        this.tracks = tracks;
    }

    public List<Track> getTracks() {
        return tracks;
    }
}
