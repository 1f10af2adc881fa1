/*
 * Stand-in for ZLoading's Z_TYPE (com.zyao89.view.zloading), not served by Maven Central. The
 * loading animation styles; the app only asks for LEAF_ROTATE, which ZLoadingDialog draws as a
 * platform spinner.
 */
package com.zyao89.view.zloading;

/**
 * ZLoading defines many more values.
 */
public enum Z_TYPE {
    LEAF_ROTATE
}
