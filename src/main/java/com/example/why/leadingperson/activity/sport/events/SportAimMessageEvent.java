/*
 * An immutable pair of strings, an aim type and an aim value, both set once in the constructor and
 * read only through getters; either may be null.
 */
package com.example.why.leadingperson.activity.sport.events;

public class SportAimMessageEvent {
    private final String aimType;
    private final String aim;

    public SportAimMessageEvent(String aimType, String aim){
        this.aimType =aimType;
        this.aim=aim;
    }

    public String getAimType() {
        return aimType;
    }

    public String getAim() {
        return aim;
    }
}
