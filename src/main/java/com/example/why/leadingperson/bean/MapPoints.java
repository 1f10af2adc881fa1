// Written as greenDAO's generator writes it (the generated file is missing from the first commit).
package com.example.why.leadingperson.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One recorded run's track, keyed by the track id. points holds every point as "lat-lng,", with
 * "~" after each segment (running and paused segments alternate), as RunningMapFragment writes it.
 *
 * The constructors and accessors below are the ones greenDAO's generator adds to an entity. They
 * carry {@code @Generated} without a hash, which greenDAO's docs describe as "may be replaced by the
 * generator", because they were written by hand rather than generated.
 */
@Entity
public class MapPoints {

    @Id
    private Long id;

    private String points;

    @Generated
    public MapPoints(Long id, String points) {
        this.id = id;
        this.points = points;
    }

    @Generated
    public MapPoints() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPoints() {
        return this.points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    @Override
    public String toString() {
        return "MapPoints{id=" + id + ", points=" + points + "}";
    }
}
