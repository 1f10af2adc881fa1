/*
 * Stand-in for the AMap track ("猎鹰") SDK's AMapTrackClient (com.amap.api.track), a track service
 * that gets a plain in-memory stand-in here. The service's state is kept for the whole process, as
 * the service keeps it for every client: the terminals it was told of, their tracks (ids unique
 * across clients) and the points gathered into them. startTrack/startGather
 * gather the device's position every gather interval (seconds) from Android's LocationManager
 * (GPS first, then network, like the other location stand-ins), a point for each new reading, and
 * store the gathered points into the track every pack interval (the SDK's upload). addTrack makes
 * a track, queryTerminalTrack answers from the stored points. Every answer goes to its listener on
 * the main thread, with the SDK's codes (ErrorCode).
 */
package com.amap.api.track;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.entity.Track;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTrackRequest;
import com.amap.api.track.query.model.QueryTrackResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AMapTrackClient {

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** "sid/tid" -> that terminal's tracks by track id (0: points gathered without a track). */
    private static final Map<String, Map<Long, List<Point>>> terminals = new HashMap<>();
    private final List<Point> unpacked = new ArrayList<>();
    private static long nextTrackId = 1;
    private int gatherInterval = 5;
    private int packInterval = 30;
    private int cacheSize = 50;
    private int locationMode = 1;
    private boolean bound;
    private TrackParam tracking;
    private OnTrackLifecycleListener gatherListener;
    private boolean gathering;
    private long lastFixTime = -1;
    private boolean hadFix = true;

    private final Runnable gather = new Runnable() {
        @Override
        public void run() {
            if (!gathering) {
                return;
            }
            gatherOnce();
            main.postDelayed(this, gatherInterval * 1000L);
        }
    };

    private final Runnable pack = new Runnable() {
        @Override
        public void run() {
            if (!gathering) {
                return;
            }
            packPoints();
            main.postDelayed(this, packInterval * 1000L);
        }
    };

    public AMapTrackClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Both in seconds. */
    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = Math.max(1, gatherInterval);
        this.packInterval = Math.max(1, packInterval);
    }

    /** The SDK's offline cache in MB; the stand-in keeps everything in memory. */
    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    /**
     * The mode is only stored here: gatherOnce always tries GPS first and then network, whatever
     * is set, whereas the SDK chooses how it locates the device by this mode.
     */
    public void setLocationMode(int locationMode) {
        this.locationMode = locationMode;
    }

    public void startTrack(final TrackParam param, final OnTrackLifecycleListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (param == null) {
                    listener.onStartTrackCallback(ErrorCode.TrackListen.TRACK_PARAM_NULL, "TrackParam不能为null");
                    return;
                }
                if (!bound) {
                    bound = true;
                    listener.onBindServiceCallback(ErrorCode.TrackListen.BIND_SUCCESS, "寻迹服务绑定成功");
                }
                if (tracking != null) {
                    listener.onStartTrackCallback(ErrorCode.TrackListen.START_TRACK_ALREADY_STARTED, "轨迹同步 已经启动");
                    return;
                }
                tracking = param;
                terminal(param.getSid(), param.getTid());
                listener.onStartTrackCallback(ErrorCode.TrackListen.START_TRACK_SUCEE, "轨迹同步 启动成功");
            }
        });
    }

    public void stopTrack(final TrackParam param, final OnTrackLifecycleListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (tracking == null) {
                    listener.onStopTrackCallback(ErrorCode.TrackListen.STOP_TRACK_TRACK_NOT_STARTED, "停止失败,轨迹同步未启动");
                    return;
                }
                endGathering();
                tracking = null;
                listener.onStopTrackCallback(ErrorCode.TrackListen.STOP_TRACK_SUCCE, "轨迹同步 停止成功");
            }
        });
    }

    public void startGather(final OnTrackLifecycleListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (tracking == null) {
                    listener.onStartGatherCallback(ErrorCode.TrackListen.START_GATHER_TRACK_NOT_STARTED, "开始采集失败,轨迹同步未启动");
                    return;
                }
                if (gathering) {
                    listener.onStartGatherCallback(ErrorCode.TrackListen.START_GATHER_ALREADY_STARTED, "定位采集 已经启动");
                    return;
                }
                gathering = true;
                gatherListener = listener;
                hadFix = true;
                listener.onStartGatherCallback(ErrorCode.TrackListen.START_GATHER_SUCEE, "定位采集 启动成功");
                main.post(gather);
                main.postDelayed(pack, packInterval * 1000L);
            }
        });
    }

    public void stopGather(final OnTrackLifecycleListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!gathering) {
                    listener.onStopGatherCallback(ErrorCode.TrackListen.STOP_GATHER_GATHER_NOT_STARTED, "定位采集 未启动");
                    return;
                }
                endGathering();
                listener.onStopGatherCallback(ErrorCode.TrackListen.STOP_GATHER_SUCCE, "定位采集 停止成功");
            }
        });
    }

    public void addTrack(final AddTrackRequest request, final OnTrackListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (request.getTid() <= 0) {
                    listener.onAddTrackCallback(new AddTrackResponse(
                            ErrorCode.Query.TERMINAL_NOT_EXIST, "Terminal不存在", 0));
                    return;
                }
                long trid = nextTrackId++;
                terminal(request.getSid(), request.getTid()).put(trid, new ArrayList<Point>());
                listener.onAddTrackCallback(new AddTrackResponse(ErrorCode.Query.SUCCESS, "成功", trid));
            }
        });
    }

    public void queryTerminalTrack(final QueryTrackRequest request, final OnTrackListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryTrackCallback(queryTracks(request));
            }
        });
    }

    private QueryTrackResponse queryTracks(QueryTrackRequest request) {
        Map<Long, List<Point>> tracks = terminals.get(request.getSid() + "/" + request.getTid());
        List<Track> found = new ArrayList<>();
        if (tracks == null) {
            return new QueryTrackResponse(ErrorCode.Query.TERMINAL_NOT_EXIST, "Terminal不存在", found);
        }
        if (request.getTrid() > 0 && !tracks.containsKey(request.getTrid())) {
            return new QueryTrackResponse(ErrorCode.Query.TRACK_NOT_EXIST, "轨迹id不存在", found);
        }
        for (Map.Entry<Long, List<Point>> track : tracks.entrySet()) {
            if (request.getTrid() > 0 ? track.getKey() != request.getTrid() : track.getKey() == 0) {
                continue;
            }
            List<Point> inRange = new ArrayList<>();
            for (Point point : track.getValue()) {
                if (point.getTime() >= request.getStartTime() && point.getTime() <= request.getEndTime()) {
                    inRange.add(point);
                }
            }
            double distance = 0;
            float[] step = new float[1];
            for (int i = 1; i < inRange.size(); i++) {
                Point a = inRange.get(i - 1), b = inRange.get(i);
                Location.distanceBetween(a.getLat(), a.getLng(), b.getLat(), b.getLng(), step);
                distance += step[0];
            }
            long time = inRange.isEmpty() ? 0 : inRange.get(inRange.size() - 1).getTime() - inRange.get(0).getTime();
            ArrayList<Point> page = new ArrayList<>();
            if (request.getIspoints() != 0) {
                int from = Math.max(0, (request.getPage() - 1) * request.getPageSize());
                int to = Math.min(inRange.size(), from + request.getPageSize());
                if (from < to) {
                    page.addAll(inRange.subList(from, to));
                }
            }
            found.add(new Track(track.getKey(), distance, time, inRange.size(), page));
        }
        return new QueryTrackResponse(ErrorCode.Query.SUCCESS, "成功", found);
    }

    private Map<Long, List<Point>> terminal(long sid, long tid) {
        String key = sid + "/" + tid;
        Map<Long, List<Point>> tracks = terminals.get(key);
        if (tracks == null) {
            tracks = new LinkedHashMap<>();
            tracks.put(0L, new ArrayList<Point>());
            terminals.put(key, tracks);
        }
        return tracks;
    }

    private void endGathering() {
        if (gathering) {
            gathering = false;
            main.removeCallbacks(gather);
            main.removeCallbacks(pack);
            packPoints();
        }
    }

    /** The SDK's upload: gathered points go into the track being tracked. */
    private void packPoints() {
        if (tracking == null || unpacked.isEmpty()) {
            return;
        }
        Map<Long, List<Point>> tracks = terminal(tracking.getSid(), tracking.getTid());
        List<Point> points = tracks.get(tracking.getTrackId());
        if (points == null) {
            // A track id this service does not know: the points stay with the terminal.
            points = tracks.get(0L);
        }
        points.addAll(unpacked);
        unpacked.clear();
    }

    private void gatherOnce() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix;
        try {
            // Only the last fix that some other requester left with LocationManager is read, since
            // this stub asks for no location updates of its own; without such updates the same fix
            // comes back, the time check below drops it, and no new points are gathered, whereas
            // the SDK locates the device itself.
            fix = lastKnown(manager, LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = lastKnown(manager, LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            gatherFailed(1012, "缺少定位权限");
            return;
        }
        if (fix == null) {
            gatherFailed(1014, "GPS定位失败，卫星数不足");
            return;
        }
        hadFix = true;
        if (fix.getTime() == lastFixTime) {
            // The same reading as last time: nothing new to gather.
            return;
        }
        lastFixTime = fix.getTime();
        unpacked.add(new Point(fix.getLatitude(), fix.getLongitude(), fix.getTime(), fix.getAccuracy(),
                fix.getSpeed(), fix.getBearing(), fix.getAltitude()));
    }

    /** Reported once each time the position is lost, as 1000 + the location SDK's code. */
    private void gatherFailed(int status, String msg) {
        if (hadFix) {
            hadFix = false;
            gatherListener.onStartGatherCallback(status, msg);
        }
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        if (manager == null) {
            return null;
        }
        try {
            return manager.getLastKnownLocation(provider);
        } catch (IllegalArgumentException e) {
            // No such provider on this device.
            return null;
        }
    }
}
