/*
 * Stand-in for LabelView v1.1.x's LabelImageView (com.lid.lib.LabelImageView), not served by Maven
 * Central (JitPack only). An ImageView with the library's default corner label: a translucent
 * band across its top-left corner.
 */
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class LabelImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path band = new Path();

    public LabelImageView(Context context, AttributeSet attrs) {
        // Only ImageView's own attributes in attrs take effect here; the library also reads its
        // label text and colour attributes from them.
        super(context, attrs);
        paint.setColor(0x9f27cdc0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float distance = dp(20), height = dp(20);
        band.reset();
        band.moveTo(0, distance);
        band.lineTo(distance, 0);
        band.lineTo(distance + height, 0);
        band.lineTo(0, distance + height);
        band.close();
        canvas.drawPath(band, paint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
