/*
 * Stand-in for MPAndroidChart v3.1.0's LineChart (com.github.mikephil.charting.charts).
 * MPAndroidChart v3.1.0 is not served by Maven Central (JitPack only). Draws its LineData plainly
 * on the canvas: y labels on the left (and right, if enabled) and x labels at the x axis's side,
 * chosen as the library does (about labelCount round steps, through the axis's formatter), grid
 * lines (dashed if asked), each data set's line (straight or cubic), fill, circles and values as
 * set, the legend while enabled, and "No chart data available." without data. A touch highlights
 * the nearest entry with lines in the set's highlight colour and draws the marker there.
 * Dragging and zooming are only recorded: the whole range is always shown.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends Chart {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private LineData data;
    private boolean drawGridBackground;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private Entry highlighted;
    private LineDataSet highlightedSet;
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; invalidate(); }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private List<Entry> allEntries() {
        List<Entry> all = new ArrayList<>();
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                all.addAll(set.getEntries());
            }
        }
        return all;
    }

    // ---- scale ----

    private float px(float x) {
        return content.left + (xMax == xMin ? 0.5f : (x - xMin) / (xMax - xMin)) * content.width();
    }

    private float py(float y) {
        return content.bottom - (yMax == yMin ? 0.5f : (y - yMin) / (yMax - yMin)) * content.height();
    }

    /** Round label values between min and max, about `count` of them, as the library picks them. */
    private static List<Float> axisValues(float min, float max, int count) {
        List<Float> values = new ArrayList<>();
        double range = Math.abs(max - min);
        if (range == 0 || Double.isInfinite(range)) {
            values.add(min);
            return values;
        }
        double interval = roundToNextSignificant(range / count);
        double magnitude = roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        if ((int) (interval / magnitude) > 5) {
            interval = Math.floor(10 * magnitude);
        }
        double first = Math.ceil(min / interval) * interval;
        for (double v = first; v <= max + interval * 1e-6; v += interval) {
            values.add((float) v);
        }
        return values;
    }

    private static double roundToNextSignificant(double number) {
        if (number == 0 || Double.isInfinite(number) || Double.isNaN(number)) {
            return 0;
        }
        float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        int pw = 1 - (int) d;
        float magnitude = (float) Math.pow(10, pw);
        long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

    private static String label(AxisBase axis, float value, List<Float> values) {
        if (axis.getValueFormatter() != null) {
            return axis.getValueFormatter().getFormattedValue(value);
        }
        float step = values.size() > 1 ? Math.abs(values.get(1) - values.get(0)) : 1;
        int decimals = step >= 1 || step == 0 ? 0 : (int) Math.ceil(-Math.log10(step));
        return String.format(java.util.Locale.US, "%." + decimals + "f", value);
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        // The description label is never drawn here, while the library draws its text in the
        // bottom right corner while the description is enabled.
        super.onDraw(canvas);
        List<Entry> all = allEntries();
        paint.setTextSize(dp(10));
        // The message also shows for data that holds no entries; the library shows it only while
        // no data is set at all.
        if (all.isEmpty()) {
            paint.setColor(0xfff7bd33);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float dataXMin = Float.MAX_VALUE, dataXMax = -Float.MAX_VALUE;
        float dataYMin = Float.MAX_VALUE, dataYMax = -Float.MAX_VALUE;
        for (Entry e : all) {
            dataXMin = Math.min(dataXMin, e.getX());
            dataXMax = Math.max(dataXMax, e.getX());
            dataYMin = Math.min(dataYMin, e.getY());
            dataYMax = Math.max(dataYMax, e.getY());
        }
        // When all y values are equal, ySpace is 0, so yMin equals yMax and py puts every point at
        // mid-height with a single label. The library instead widens an equal range by 1 each way.
        float ySpace = (dataYMax - dataYMin) * 0.1f;
        xMin = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : dataXMin;
        xMax = xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : dataXMax;
        // Both y axes take the left axis's range and labels here, while the library scales each
        // data set against the y axis it depends on.
        yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : dataYMin - ySpace;
        yMax = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : dataYMax + ySpace;

        List<Float> yValues = axisValues(yMin, yMax, axisLeft.getLabelCount());
        List<Float> xValues = axisValues(xMin, xMax, xAxis.getLabelCount());
        List<String> yLabels = new ArrayList<>();
        float yLabelWidth = 0;
        for (float v : yValues) {
            String text = label(axisLeft, v, yValues);
            yLabels.add(text);
            yLabelWidth = Math.max(yLabelWidth, paint.measureText(text));
        }
        float pad = dp(8), textHeight = paint.getFontSpacing();
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float legendHeight = getLegend().isEnabled() ? textHeight + pad : 0;
        content.set(pad + (axisLeft.isEnabled() ? yLabelWidth + pad : 0),
                pad + (xAxis.isEnabled() && !xBottom ? textHeight + pad / 2 : 0),
                getWidth() - pad - (axisRight.isEnabled() ? yLabelWidth + pad : 0),
                getHeight() - pad - legendHeight - (xAxis.isEnabled() && xBottom ? textHeight + pad / 2 : 0));

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xfff0f0f0);
            canvas.drawRect(content, paint);
        }
        // Grid and axis lines.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        paint.setColor(0xff888888);
        if (axisLeft.isEnabled()) {
            paint.setPathEffect(axisLeft.getGridDashPathEffect());
            for (float v : yValues) {
                canvas.drawLine(content.left, py(v), content.right, py(v), paint);
            }
            paint.setPathEffect(null);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (xAxis.isEnabled()) {
            paint.setPathEffect(xAxis.getGridDashPathEffect());
            for (float v : xValues) {
                canvas.drawLine(px(v), content.top, px(v), content.bottom, paint);
            }
            paint.setPathEffect(null);
            float axisY = xBottom ? content.bottom : content.top;
            canvas.drawLine(content.left, axisY, content.right, axisY, paint);
        }
        // Labels.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff000000);
        for (int i = 0; i < yValues.size(); i++) {
            float y = py(yValues.get(i)) + textHeight / 3;
            if (axisLeft.isEnabled()) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(yLabels.get(i), content.left - pad, y, paint);
            }
            if (axisRight.isEnabled()) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(yLabels.get(i), content.right + pad, y, paint);
            }
        }
        if (xAxis.isEnabled()) {
            paint.setTextAlign(Paint.Align.CENTER);
            float y = xBottom ? content.bottom + pad / 2 + textHeight * 0.8f : content.top - pad / 2;
            for (float v : xValues) {
                canvas.drawText(label(xAxis, v, xValues), px(v), y, paint);
            }
        }
        // Data.
        canvas.save();
        canvas.clipRect(content.left, content.top - dp(4), content.right, content.bottom);
        for (LineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        canvas.restore();
        drawHighlight(canvas);
        if (getLegend().isEnabled()) {
            float x = pad, y = getHeight() - pad - textHeight / 4;
            paint.setTextAlign(Paint.Align.LEFT);
            for (LineDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - textHeight / 2, x + textHeight / 2, y, paint);
                x += textHeight / 2 + pad / 2;
                paint.setColor(0xff000000);
                String text = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(text, x, y, paint);
                x += paint.measureText(text) + pad * 2;
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        int count = Math.min(entries.size(), (int) Math.ceil(entries.size() * phaseX));
        if (count == 0) {
            return;
        }
        Path line = new Path();
        Entry first = entries.get(0);
        line.moveTo(px(first.getX()), py(first.getY()));
        if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
            float intensity = set.getCubicIntensity();
            Entry prevPrev, prev = first, cur = first, next = count > 1 ? entries.get(1) : first;
            for (int j = 1; j < count; j++) {
                prevPrev = prev;
                prev = cur;
                cur = next;
                next = j + 1 < count ? entries.get(j + 1) : cur;
                float prevDx = (px(cur.getX()) - px(prevPrev.getX())) * intensity;
                float prevDy = (py(cur.getY()) - py(prevPrev.getY())) * intensity;
                float curDx = (px(next.getX()) - px(prev.getX())) * intensity;
                float curDy = (py(next.getY()) - py(prev.getY())) * intensity;
                line.cubicTo(px(prev.getX()) + prevDx, py(prev.getY()) + prevDy,
                        px(cur.getX()) - curDx, py(cur.getY()) - curDy, px(cur.getX()), py(cur.getY()));
            }
        } else {
            for (int j = 1; j < count; j++) {
                line.lineTo(px(entries.get(j).getX()), py(entries.get(j).getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            float bottom = py(Math.max(yMin, Math.min(yMax, 0f)));
            fill.lineTo(px(entries.get(count - 1).getX()), bottom);
            fill.lineTo(px(first.getX()), bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor((set.getFillAlpha() << 24) | (set.getFillColor() & 0xffffff));
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int j = 0; j < count; j++) {
            Entry e = entries.get(j);
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                // Circles are drawn solid here; by default the library cuts a hole in each
                // circle's middle.
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleRadius()), paint);
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(0xff000000);
                paint.setTextAlign(Paint.Align.CENTER);
                // Values are printed with String.valueOf, such as 12.0, in black; the library
                // formats them through the set's value formatter and value text colour.
                canvas.drawText(String.valueOf(e.getY()), px(e.getX()), py(e.getY()) - dp(5), paint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlighted == null) {
            return;
        }
        float x = px(highlighted.getX()), y = py(highlighted.getY());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        paint.setColor(highlightedSet.getHighLightColor());
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        if (highlightedSet.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (marker != null) {
            marker.refreshContent(highlighted, new Highlight(highlighted.getX(), highlighted.getY()));
            marker.draw(canvas, x, y);
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || content.isEmpty()) {
            return false;
        }
        int action = event.getActionMasked();
        // A touch only ever sets a highlight, and only setData clears it. In the library, tapping
        // the highlighted entry again removes the highlight.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float best = Float.MAX_VALUE;
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    // Only the x distance counts here, and the first entry found wins a tie. The
                    // library breaks ties between entries at the same x by their pixel distance in
                    // y.
                    float distance = Math.abs(px(e.getX()) - event.getX());
                    if (distance < best) {
                        best = distance;
                        highlighted = e;
                        highlightedSet = set;
                    }
                }
            }
            getParent().requestDisallowInterceptTouchEvent(true);
            invalidate();
        }
        return true;
    }
}
