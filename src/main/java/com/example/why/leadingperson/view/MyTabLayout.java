/*
 * Forces fixed mode with fill gravity in the constructor, so every tab gets an equal share of the
 * bar's width.
 */
package com.example.why.leadingperson.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * 招聘/求职切换用的 TabLayout：标签平分宽度，标签内容用自定义 view 显示
 */
public class MyTabLayout extends TabLayout {

    public MyTabLayout(Context context) {
        this(context, null);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_FIXED);
        setTabGravity(GRAVITY_FILL);
    }
}
