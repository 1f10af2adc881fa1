/*
 * Two constants, in ordinal order LOCATION_TRACK then FALCON_TRACK.
 */
package com.example.why.leadingperson.activity.sport.running_fragment;

/**
 * 轨迹记录方案：LOCATION_TRACK 用本地定位记录轨迹，FALCON_TRACK 用高德猎鹰轨迹服务上报
 */
public enum TrackPlan {
    LOCATION_TRACK,
    FALCON_TRACK
}
