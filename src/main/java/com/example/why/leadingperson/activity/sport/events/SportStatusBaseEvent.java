package com.example.why.leadingperson.activity.sport.events;

/**
 * isTimeContinue is true while the time continues and false while it is paused.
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

    public boolean isTimeContinue() {
        return isTimeContinue;
    }
}
