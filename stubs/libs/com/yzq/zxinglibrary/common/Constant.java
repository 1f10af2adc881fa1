/*
 * Stand-in for zxinglibrary 2.x by yzq (com.yzq.zxinglibrary.common.Constant), not served by Maven
 * Central: the key under which CaptureActivity returns the scanned text.
 */
package com.yzq.zxinglibrary.common;

public class Constant {
    public static final String CODED_CONTENT = "codedContent";
}
