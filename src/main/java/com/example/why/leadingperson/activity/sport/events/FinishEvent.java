/*
 * Holds no fields, so only its type carries meaning to whoever receives it.
 */
package com.example.why.leadingperson.activity.sport.events;

public class FinishEvent {
    public FinishEvent() {
    }
}
