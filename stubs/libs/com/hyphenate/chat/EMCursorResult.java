/*
 * Stand-in for the Hyphenate (EaseMob) IM SDK's EMCursorResult (com.hyphenate.chat), a cloud IM
 * service that gets a plain in-memory stand-in here. One page of a listing.
 */
package com.hyphenate.chat;

import java.util.List;

/**
 * Lacks the real class's getCursor, so a page carries no next cursor.
 */
public class EMCursorResult<T> {

    private final List<T> data;

    EMCursorResult(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }
}
