/*
 * Stand-in for the AMap track ("猎鹰") SDK's QueryTrackRequest (com.amap.api.track.query.model), a track
 * service that gets a plain in-memory stand-in here. Ask for a terminal's tracks (one track when trid > 0)
 * with their points between two times (ms), one page (from 1) of pageSize points per track.
 * ispoints 0 leaves the points out. The correction switches (denoise, mapMatch, threshold, mode,
 * recoup, gap) are kept; the stand-in answers with the points as gathered.
 */
package com.amap.api.track.query.model;

public class QueryTrackRequest {

    private final long sid;
    private final long tid;
    private final long trid;
    private final long startTime;
    private final long endTime;
    private final int denoise;
    private final int mapMatch;
    private final int threshold;
    private final int mode;
    private final int recoup;
    private final int gap;
    private final int ispoints;
    private final int page;
    private final int pageSize;

    public QueryTrackRequest(long sid, long tid, long trid, long startTime, long endTime, int denoise,
            int mapMatch, int threshold, int mode, int recoup, int gap, int ispoints, int page, int pageSize) {
        this.sid = sid;
        this.tid = tid;
        this.trid = trid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.denoise = denoise;
        this.mapMatch = mapMatch;
        this.threshold = threshold;
        this.mode = mode;
        this.recoup = recoup;
        this.gap = gap;
        this.ispoints = ispoints;
        this.page = page;
        this.pageSize = pageSize;
    }

    public long getSid() {
        return sid;
    }

    public long getTid() {
        return tid;
    }

    public long getTrid() {
        return trid;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getIspoints() {
        return ispoints;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }
}
