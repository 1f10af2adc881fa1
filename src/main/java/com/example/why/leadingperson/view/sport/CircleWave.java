/*
 * Counts down from the number in count, passing each number to TTSUtils to speak it and starting a
 * new expanding, fading circle at every tick, then calls OnFinishListener at zero. init raises
 * count by one and posts mWaveRunnable. Each run lowers count by one, adds a ValueAnimator that
 * grows a radius from mWaveRadiusMin to mWaveRadiusMax to mAnimatorList, and posts itself again
 * after mWaveCreatedSpeed. onDraw draws one circle per animator in the list, removes the ones that
 * have reached the maximum radius, sizes the number from the newest circle, and keeps invalidating
 * while circles remain and isStop is false. mWaveRadiusMax is set only in onSizeChanged, and until
 * then alpha and text size fall back to fixed values.
 */
package com.example.why.leadingperson.view.sport;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.utils.TTSUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 产生波纹圆，伴随倒计时语音
 */

public class CircleWave extends View {

    // 普通画笔
    private Paint mPaint,mTxtPaint;
    // 波纹的颜色
    private int mWaveColor;
    // 波纹的产生间隔
    private long mWaveCreatedSpeed = 1000;
    // 波纹的扩散的速度
    private long mWaveDuration = 3000;
    // 波纹最小半径，波纹最大半径
    private float mWaveRadiusMin,mWaveRadiusMax;
    // 默认的图
    private Bitmap mCenterBitmap;
    // 绘制中心图片的画笔
    private Paint mCenterBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 中心图片的区域
    private Rect mCenterBitmapArea = new Rect();
    // 差值器
    private Interpolator mInterpolator = new LinearInterpolator();
    // 波纹属性动画的集合
    private List<ValueAnimator> mAnimatorList = new ArrayList<>();
    // 倒计时的数字
    private String count = "3";
    // true 表示是否镂空 false 表示实心
    private boolean stroke = false;
    // 控制圆圈是否开始产生
    private boolean mIsRuning = true;
    // 是否中心点击
    private boolean mIsCenterClick = false;
    // stop
    private boolean isStop = false;
    // text size
    private float baseTextSize;
    // 是否首次进入
    private boolean isFirstIn = true;

    public CircleWave(Context context) {
        this(context,null);
    }

    public CircleWave(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleWave(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 40 density-independent pixels converted to pixels, used as the smallest text size.
        baseTextSize = getResources().getDisplayMetrics().density * 40;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,R.styleable.WaveCircleView,0,defStyleAttr);
        // Only attribute indexes 0 to 5 are handled, and unset ones keep their field defaults; for
        // example, mWaveColor then stays 0, which is fully transparent.
        int arrayLength = typedArray.length();
        for(int i=0;i<arrayLength;i++) {
            int arrType = typedArray.getIndex(i);
            switch (arrType) {
                case 0:
                    mWaveColor = typedArray.getColor(arrType, Color.BLUE);
                    break;
                case 1:
                    count = typedArray.getString(arrType);
                    break;
                case 2:
                    mWaveDuration = typedArray.getInteger(arrType,3000);
                    break;
                case 3:
                    mCenterBitmap = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(arrType, R.drawable.shibainu));
                    break;
                case 4:
                    stroke = typedArray.getBoolean(arrType,false);
                    break;
                case 5:
                    mWaveCreatedSpeed = typedArray.getInteger(arrType,1000);
                    break;
            }
        }
        typedArray.recycle();
        init();
    }

    private void init() {
        mTxtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTxtPaint.setTextSize(baseTextSize);
        mTxtPaint.setColor(Color.WHITE);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(10);
        mPaint.setColor(mWaveColor);
        mPaint.setDither(true);
        if(stroke)
            mPaint.setStyle(Paint.Style.STROKE);
        else
            mPaint.setStyle(Paint.Style.FILL);
        if(mCenterBitmap == null)
            mCenterBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shibainu);

        // The bitmap is always scaled to 100 by 100 px, so mWaveRadiusMin is 50.
        mCenterBitmap = Bitmap.createScaledBitmap(mCenterBitmap,100,100,true);
        // 根据图的宽高，设置最小的绘制半径
        mWaveRadiusMin = Math.min(mCenterBitmap.getWidth(), mCenterBitmap.getHeight()) / 2 ;
        // 计数先加一，第一次执行时会减回原值
        int temp = Integer.parseInt(count) + 1;
        count = String.valueOf(temp);
        // 开始绘制
        postDelayed(mWaveRunnable, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<ValueAnimator> iterable = mAnimatorList.iterator();
        while (iterable.hasNext()) {
            ValueAnimator animator = iterable.next();
            // An animator whose value equals mWaveRadiusMax counts as finished. It is cancelled
            // and removed through the iterator, so the list can shrink during this loop.
            if (!animator.getAnimatedValue().equals(mWaveRadiusMax)) {
                // Alpha falls linearly with radius; with min 50 and max 150, radius 50 gives 180,
                // 100 gives 90 and 150 gives 0.
                mPaint.setAlpha(getAlpha(((float) animator.getAnimatedValue())));
                canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, (float) animator.getAnimatedValue(), mPaint);
            } else {
                animator.cancel();
                iterable.remove();
            }
        }
        if(mAnimatorList.size() > 0) {
            // The last animator in the list is the newest wave. getTextSize scales the text from
            // baseTextSize at the minimum radius to three times that size at the maximum.
            float f = getTextSize((Float) mAnimatorList.get(mAnimatorList.size() - 1).getAnimatedValue());
            mTxtPaint.setTextSize(f);
        }
        Paint.FontMetrics metrics = mTxtPaint.getFontMetrics();
        float top = metrics.ascent;
        // Adding half the gap between the ascent and the descent to the centre line centres the
        // glyphs vertically.
        float dis = Math.abs(top) - metrics.descent;
        float y = getHeight()/2 + dis/2;
        canvas.drawText(count,(getWidth() - mTxtPaint.measureText(count))/2,y,mTxtPaint);
        // This self-invalidation is the only redraw loop for the waves. It stops once the list is
        // empty or the countdown has set isStop.
        if (mAnimatorList.iterator().hasNext() && !isStop) {
            invalidate();
        }
    }

    // 比例计算
    private float getTextSize(Float value) {
        if(mWaveRadiusMax > 0) {
            float t = (value - mWaveRadiusMin)/(mWaveRadiusMax - mWaveRadiusMin);
            return baseTextSize*(1 + t*2);
        }
        // Before a size is known, mWaveRadiusMax is 0 and the text falls back to 1 px.
        return 1.0f;
    }

    // 比例计算
    private int getAlpha(float value) {
        return mWaveRadiusMax > 0 ? (int) (180 * (1 - (value - mWaveRadiusMin) / (mWaveRadiusMax - mWaveRadiusMin))) : 1;
    }

    // 创制动画
    private ValueAnimator createWaveAnimator() {
        ValueAnimator animator = new ValueAnimator();
        // Start and end radii are taken when the wave is created, so later size changes do not
        // affect waves that are already running.
        animator.setFloatValues(mWaveRadiusMin, mWaveRadiusMax);
        animator.setDuration(mWaveDuration);
        animator.setRepeatCount(0);
        animator.setInterpolator(mInterpolator);
        // This listener adds no redraws; frames come from the invalidate loop in onDraw.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });
        mAnimatorList.add(animator);
        animator.start();
        return animator;
    }

    // 创建图片
    private Bitmap createCircleImage(Bitmap source, int min) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap target = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        canvas.drawCircle(min / 2, min / 2, min / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return target;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // For example, a 300 by 400 view gives a maximum radius of 150.
        mWaveRadiusMax = Math.min(w, h) / 2;
        mCenterBitmapArea.set(w / 2 - mCenterBitmap.getWidth() / 2, h / 2 -
                mCenterBitmap.getWidth() / 2, w / 2 + mCenterBitmap.getWidth() / 2, h / 2 + mCenterBitmap.getHeight() / 2);
    }

    // 开始倒计时
    private Runnable mWaveRunnable = new Runnable() {
        @Override
        public void run() {
            // The countdown advances only while mIsRuning is true.
            if (mIsRuning){
                int temp = Integer.parseInt(count) - 1;
                // Zero is not spoken; with count 3 the numbers spoken are 3, 2 and 1, one interval
                // apart, and the finish comes one interval after 1.
                if(temp != 0) {
                    TTSUtils.getInstance().speak(temp + "");
                }
                if(temp == 0) {
                    // At zero the runnable is not posted again and isStop ends the redraw loop, so
                    // circles already drawn stay frozen.
                    isStop = true;
                    if(mOnFinishListener != null)mOnFinishListener.onFinish();
                }else {
                    createWaveAnimator();
                    count = String.valueOf(temp);
                    // Only the first tick needs this invalidate, which starts onDraw's loop; later
                    // waves are drawn by that same loop.
                    if(isFirstIn) {
                        invalidate();
                        isFirstIn = false;
                    }
                    postDelayed(this, mWaveCreatedSpeed);
                }
            }
        }
    };

    private OnFinishListener mOnFinishListener = null;

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.mOnFinishListener = onFinishListener;
    }

    public interface OnFinishListener {
        void onFinish();
    }

    private Animation operatingAnim;
}
