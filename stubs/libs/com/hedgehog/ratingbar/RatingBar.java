/*
 * Stand-in for hedgehog RatingBar 1.1.x (com.hedgehog.ratingbar.RatingBar), not served by Maven
 * Central. A row of five stars (drawn in code: filled, half or empty) showing setStar's value.
 * While clickable (the default; setmClickable switches it), tapping star n sets n stars and tells
 * the OnRatingChangeListener.
 */
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    private static final int STAR_COUNT = 5;

    private boolean mClickable = true;
    private OnRatingChangeListener onRatingChangeListener;

    /**
     * XML attributes such as star count, size, images and clickability are ignored here, so this
     * stub always shows five 18dp stars drawn in code; the library reads them from the layout.
     */
    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                getResources().getDisplayMetrics());
        for (int i = 0; i < STAR_COUNT; i++) {
            final int stars = i + 1;
            ImageView star = new ImageView(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = size / 4;
            star.setOnClickListener(v -> {
                if (mClickable) {
                    setStar(stars);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(stars);
                    }
                }
            });
            addView(star, lp);
        }
        setStar(0);
    }

    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    /** Fills whole stars up to the value, and a half star for a fraction. */
    public void setStar(float starCount) {
        for (int i = 0; i < STAR_COUNT; i++) {
            float fill = Math.max(0, Math.min(1, starCount - i));
            ((ImageView) getChildAt(i)).setImageDrawable(new Star(fill >= 1 ? 1 : fill > 0 ? 0.5f : 0));
        }
    }

    /** A five-pointed star, gold up to `fill` of its width and grey beyond. */
    private static class Star extends Drawable {
        private final float fill;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Star(float fill) {
            this.fill = fill;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX(), cy = b.exactCenterY(), r = Math.min(b.width(), b.height()) / 2f;
            Path path = new Path();
            for (int i = 0; i < 10; i++) {
                double angle = Math.PI / 2 + i * Math.PI / 5;
                float radius = i % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (radius * Math.cos(angle)), y = cy - (float) (radius * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            paint.setColor(0xffdddddd);
            canvas.drawPath(path, paint);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(b.left, b.top, b.left + b.width() * fill, b.bottom);
                paint.setColor(0xffffb400);
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
