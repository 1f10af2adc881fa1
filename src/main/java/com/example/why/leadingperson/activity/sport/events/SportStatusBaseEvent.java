package com.example.why.leadingperson.activity.sport.events;

/**
 * isTimePause returns isTimeContinue unchanged, so true means the time continues, not that it is
 * paused.
 */
public class SportStatusBaseEvent {
    private final String time;
    private final boolean isTimeContinue;

    public SportStatusBaseEvent(String time, boolean isTimeContinue) {
        this.time = time;
        this.isTimeContinue = isTimeContinue;
    }

    public String getTime() {
        return time;
    }

    public boolean isTimePause() {
        return isTimeContinue;
    }
}
