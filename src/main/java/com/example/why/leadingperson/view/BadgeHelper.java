/*
 * Draws a small red dot as its own view and attaches it to a target by wrapping the target.
 * bindToTargetView puts a FrameLayout in the target's slot in the same parent, with the same
 * layout params, and places the target and the badge inside it, with the badge at the top-end
 * corner. Clipping is turned off on both the wrapper and the parent, so a dot moved past the
 * target's edge stays visible.
 */
package com.example.why.leadingperson.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 未读消息小红点：bindToTargetView 把目标 view 包进一个 FrameLayout，红点画在目标的右上角。
 * 重复绑定同一个目标不会再包一层。
 */
public class BadgeHelper extends View {

    //红点
    public static final int TYPE_POINT = 0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private int badgeType = TYPE_POINT;
    private boolean overlap;

    public BadgeHelper(Context context) {
        super(context);
        // The badge is 8dp square, so 24px at density 3.
        size = (int) (8 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.RED);
    }

    public void setBadgeType(int type) {
        badgeType = type;
        invalidate();
    }

    /**
     * @param overlap true：红点压在目标右上角之内；false：红点中心落在目标右上角，一半露在外面
     */
    public void setBadgeOverlap(boolean overlap) {
        this.overlap = overlap;
        if (getParent() != null) {
            place();
        }
    }

    public void bindToTargetView(View target) {
        // Already wrapped next to this target, so binding again does nothing.
        if (getParent() != null && getParent() == target.getParent()) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target with no parent cannot be wrapped, so nothing happens.
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout wrapper = new FrameLayout(getContext());
        wrapper.setClipChildren(false);
        parent.setClipChildren(false);
        // Inside the wrapper, the target keeps only its width and height; its original params,
        // margins included, move to the wrapper.
        wrapper.addView(target, new FrameLayout.LayoutParams(targetParams.width, targetParams.height));
        wrapper.addView(this, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        parent.addView(wrapper, index, targetParams);
        place();
    }

    private void place() {
        // When not overlapping, the dot moves right and up by half its size, so its centre sits on
        // the corner.
        setTranslationX(overlap ? 0 : size / 2f);
        setTranslationY(overlap ? 0 : -size / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeType == TYPE_POINT) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        }
    }
}
