/*
 * Stand-in for the AMap track ("猎鹰") SDK's OnTrackListener (com.amap.api.track.query.model), a track
 * service that gets a plain in-memory stand-in here. AMapTrackClient calls it on the main thread with the
 * answer to each query or create call.
 */
package com.amap.api.track.query.model;

public interface OnTrackListener {

    void onQueryTerminalCallback(QueryTerminalResponse response);

    void onCreateTerminalCallback(AddTerminalResponse response);

    void onDistanceCallback(DistanceResponse response);

    void onLatestPointCallback(LatestPointResponse response);

    void onHistoryTrackCallback(HistoryTrackResponse response);

    void onQueryTrackCallback(QueryTrackResponse response);

    void onAddTrackCallback(AddTrackResponse response);

    void onParamErrorCallback(ParamErrorResponse response);
}
