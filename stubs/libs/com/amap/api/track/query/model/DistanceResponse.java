/*
 * Stand-in for the AMap track ("猎鹰") SDK's DistanceResponse (com.amap.api.track.query.model), a track
 * service that gets a plain in-memory stand-in here. The app only receives it in OnTrackListener; the
 * stand-in client makes none.
 */
package com.amap.api.track.query.model;

/**
 * Empty, unlike the SDK's class with getDistance.
 */
public class DistanceResponse extends BaseResponse {
}
