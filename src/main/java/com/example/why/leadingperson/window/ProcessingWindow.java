/*
 * A full-screen, focusable popup inflates the processing layout, binds its PbView through
 * ButterKnife and spins it. The spin is an endless two-second linear rotation about the view's own
 * centre. start rewinds and begins the rotation and stop clears it. The back-press callback and
 * the interruptible flag are only stored by the setters shown here.
 */
package com.example.why.leadingperson.window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.function.PlainFunction;
import com.example.why.leadingperson.utils.DeviceUtil;

/**
 * 通用加载层
 */

public class ProcessingWindow extends PopupWindow {
    @BindView(R.id.pbView)
    PbView mPbView;

    private PlainFunction onBackPressed;
    private boolean isInterruptible = true;

    public ProcessingWindow(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(context);
        View popView = inflater.inflate(R.layout.pop_processing, null);
        setContentView(popView);
        // Binding must come after setContentView because it looks up pbView inside the content
        // view. Until then mPbView is null, and the next line would throw.
        ButterKnife.bind(this, getContentView());
        // 2 dp is converted to pixels, and setStrokePx rounds an odd result up to even.
        mPbView.setStrokePx(DeviceUtil.dpToPx(context, 2));

        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // 一直匀速
        rotateAnimation.setInterpolator(new LinearInterpolator());

        // A focusable popup takes key events such as back away from the window beneath it.
        setFocusable(true);
        setTouchable(true);
    }

    /**
     * Field initializers run before the constructor body, so this object already exists when the
     * constructor sets its duration and repeat. The 0.5 relative pivots put the turning point at
     * the centre of PbView.
     */
    RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    public void stop() {
        mPbView.clearAnimation();
    }

    public void start() {
        // reset rewinds the animation, so a start after stop begins again from 0 degrees.
        rotateAnimation.reset();
        mPbView.startAnimation(rotateAnimation);
    }


    //点击返回按钮

    public void setOnBackPressed(PlainFunction onBackPressed) {
        this.onBackPressed = onBackPressed;
    }

    public void setInterruptible(boolean interruptible) {
        isInterruptible = interruptible;
    }


}
