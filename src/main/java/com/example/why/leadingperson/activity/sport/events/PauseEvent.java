/*
 * An immutable message with one running flag, set at construction and read through isRunning.
 */
package com.example.why.leadingperson.activity.sport.events;

public class PauseEvent {
    private final boolean isRunning;
    public PauseEvent(boolean isRunning){
        this.isRunning =isRunning;
    }

    public boolean isRunning() {
        return isRunning;
    }
}
