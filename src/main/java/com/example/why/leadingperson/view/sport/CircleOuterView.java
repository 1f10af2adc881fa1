/*
 * Draws a ring that fills clockwise from the top while the view is pressed, and calls a listener
 * once the ring closes. Pressing starts a ValueAnimator that moves currentDegree toward 360 and
 * redraws on each step. Releasing or cancelling the touch stops the animator, resets the sweep to
 * 0 and hides the filled background. onDraw paints from the shared isTouch and currentDegree
 * fields. The listener is called only when the animation ends with currentDegree at 360.
 */
package com.example.why.leadingperson.view.sport;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.example.why.leadingperson.R;

/**
 * 圆开始‘360’度转动，转动结束后的操作由业务需求可自行定义
 */
public class CircleOuterView extends View {

    // 画笔
    private Paint mPaint;
    // 线条粗细
    private int mStrokeWidth;
    // 初始角度
    private int startDegree = -90;
    // 当前角度
    private int currentDegree = 0;
    // 圆环的颜色
    private int mColor;
    // 是否被点击
    private boolean isTouch = false;
    // 背景填充颜色
    private int bgColor;
    // 动画时长
    private long animTime;
    // 动画控制
    private ValueAnimator valueAnimator;
    // 点击监听器
    private OnLongClickListener mOnLongClickListener = null;

    public CircleOuterView(Context context) {
        this(context,null);
    }

    public CircleOuterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleOuterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values are read by position within the rotateCircle styleable: index 0 is the duration
        // (default 2000 ms), 3 the stroke width (default 15 px), 2 the ring colour (default red)
        // and 1 the background colour (default white).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.rotateCircle);
        animTime = typedArray.getInt(0,2000);
        mStrokeWidth = (int) typedArray.getDimension(3,15);
        mColor = typedArray.getColor(2,Color.RED);
        bgColor = typedArray.getColor(1,Color.WHITE);
        typedArray.recycle();

        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is inset by half the stroke so the stroke stays inside the view; for example,
        // width 200 and stroke 15 give radius 100 and byCircleRadius 100 - 7 = 93, so the ring box
        // spans 7 to 193. Both boxes are sized from the width alone.
        int radius = getWidth() / 2;
        int byCircleRadius = radius - mStrokeWidth / 2;

        // 画背景
        RectF rect = new RectF(0, 0, getWidth(), getWidth());
        // 画圆圈
        RectF rectf = new RectF(radius - byCircleRadius,radius - byCircleRadius,radius + byCircleRadius,radius + byCircleRadius);

        // The filled background is drawn only while the view is pressed, and before the ring so
        // the ring stays on top.
        if(isTouch) {
            mPaint.setColor(bgColor);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawOval(rect,mPaint);
        }

        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(mColor);
        mPaint.setStyle(Paint.Style.STROKE);
        // startDegree -90 is twelve o'clock, and a positive sweep of currentDegree runs clockwise
        // from there.
        canvas.drawArc(rectf,startDegree,currentDegree,false,mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startAnim();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopAnim();
                break;
        }
        // Returning true claims the gesture from ACTION_DOWN, so the later ACTION_UP or
        // ACTION_CANCEL reaches this view and stops the animation.
        return true;
    }

    // 开始动画
    public void startAnim() {
        isTouch = true;
        // The animator starts from the current sweep, but the full animTime is used whatever that
        // start value is.
        valueAnimator = ValueAnimator.ofInt(currentDegree, 360);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentDegree = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // cancel() also ends the animation, so the check on 360 keeps a released press
                // from calling the listener.
                if(mOnLongClickListener != null)if(currentDegree == 360)mOnLongClickListener.onLongClick();
            }
        });
        valueAnimator.setDuration(animTime);
        valueAnimator.start();
    }

    // 停止动画
    public void stopAnim() {
        isTouch = false;
        // If no animation was ever started, nothing changes except isTouch, and no redraw is
        // requested.
        if(valueAnimator != null) {
            if (valueAnimator.isRunning()) valueAnimator.cancel();
            // This reset comes after cancel(), so the end callback still sees the partial angle
            // and does not fire.
            currentDegree = 0;
            valueAnimator = null;
            invalidate();
        }
    }

    // 长点击监听器
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.mOnLongClickListener = onLongClickListener;
    }

    // 点击接口
    public interface OnLongClickListener {
        void onLongClick();
    }
}
