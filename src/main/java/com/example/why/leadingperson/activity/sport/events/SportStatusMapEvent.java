/*
 * Holds a time string and a continue flag, both final and set once in the constructor. It is a
 * separate class rather than a subclass, so it cannot be passed where SportStatusBaseEvent is
 * expected.
 */
package com.example.why.leadingperson.activity.sport.events;

/**
 * Same shape as SportStatusBaseEvent.
 */
public class SportStatusMapEvent {
    private final String time;
    private final boolean isTimeContinue;

    public SportStatusMapEvent(String time, boolean isTimeContinue) {
        this.time = time;
        this.isTimeContinue = isTimeContinue;
    }

    public String getTime() {
        return time;
    }

    public boolean isTimeContinue() {
        return isTimeContinue;
    }
}
