// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting), because MPAndroidChart is not served.
// It keeps the data it is given and draws each data set plainly as a line over the value range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {
    private final Legend legend = new Legend();
    /**
     * Only held and never drawn here, whereas MPAndroidChart writes an enabled description's text
     * in a corner of the chart.
     */
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawGridBackground;
    private boolean drawBorders;
    private boolean pinchZoom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return data;
    }

    /** Keeps the data and redraws. */
    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setGridBackgroundColor(int color) {
        this.gridBackgroundColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    /** Kept only: this chart is not zoomed by touch. */
    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        float margin = 8 * dp;
        RectF area = new RectF(getPaddingLeft() + margin, getPaddingTop() + margin,
                getWidth() - getPaddingRight() - margin, getHeight() - getPaddingBottom() - margin);
        boolean showLegend = data != null && legend.isEnabled();
        float legendTop = area.bottom;
        if (showLegend && !legend.isDrawInsideEnabled()) {
            area.bottom -= layoutLegend(null, 0, 0, area.width(), dp) + margin;
            legendTop = area.bottom + margin;
        }
        if (area.width() <= 0 || area.height() <= 0) {
            return;
        }
        // Only the optional background and border are drawn here, with no axes, axis labels or
        // grid lines. MPAndroidChart's LineChart draws its axes with labels and grid lines by
        // default.
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(area, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp);
            paint.setColor(Color.BLACK);
            canvas.drawRect(area, paint);
        }
        // With no data the chart stays blank here, whereas MPAndroidChart writes its no-data text
        // in the middle.
        if (data == null) {
            return;
        }
        // The value range over all sets; a single value gets a unit of room on each side.
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin <= xMax) {
            if (xMin == xMax) {
                xMin -= 1;
                xMax += 1;
            }
            if (yMin == yMax) {
                yMin -= 1;
                yMax += 1;
            }
            for (LineDataSet set : data.getDataSets()) {
                drawSet(canvas, set, area, xMin, xMax, yMin, yMax, dp);
            }
        }
        if (showLegend) {
            layoutLegend(canvas, legend.isDrawInsideEnabled() ? area.left + margin : area.left,
                    legend.isDrawInsideEnabled() ? area.top + margin : legendTop, area.width(), dp);
        }
    }

    private void drawSet(Canvas canvas, LineDataSet set, RectF area, float xMin, float xMax, float yMin,
            float yMax, float dp) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        float[] xs = new float[entries.size()];
        float[] ys = new float[entries.size()];
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            xs[i] = area.left + (entries.get(i).getX() - xMin) / (xMax - xMin) * area.width();
            ys[i] = area.bottom - (entries.get(i).getY() - yMin) / (yMax - yMin) * area.height();
            if (i == 0) {
                line.moveTo(xs[i], ys[i]);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                // The control points sit halfway along x at the two points' heights, so the curve
                // is not shaped by a cubic intensity as in MPAndroidChart.
                float half = (xs[i] - xs[i - 1]) / 2;
                line.cubicTo(xs[i - 1] + half, ys[i - 1], xs[i] - half, ys[i], xs[i], ys[i]);
            } else {
                line.lineTo(xs[i], ys[i]);
            }
        }
        if (set.isDrawFilledEnabled() && set.getFillAlpha() > 0) {
            Path fill = new Path(line);
            fill.lineTo(xs[xs.length - 1], area.bottom);
            fill.lineTo(xs[0], area.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * dp);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < xs.length; i++) {
            if (set.isDrawCirclesEnabled() && !set.getCircleColors().isEmpty()) {
                paint.setColor(set.getCircleColors().get(i % set.getCircleColors().size()));
                canvas.drawCircle(xs[i], ys[i], 4 * dp, paint);
            }
            if (data.isDrawValuesEnabled()) {
                paint.setColor(Color.BLACK);
                paint.setTextSize(9 * dp);
                // String.valueOf writes 5 as 5.0. MPAndroidChart formats the value through a value
                // formatter instead.
                canvas.drawText(String.valueOf(entries.get(i).getY()), xs[i], ys[i] - 6 * dp, paint);
            }
        }
    }

    /**
     * Lays out one form and label per set, wrapping if enabled, and returns the height taken; draws
     * when a canvas is given.
     */
    private float layoutLegend(Canvas canvas, float left, float top, float width, float dp) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(legend.getTextSize() * dp);
        float form = legend.getFormSize() * dp;
        float lineHeight = Math.max(form, paint.getTextSize()) + 4 * dp;
        float x = 0;
        float y = 0;
        for (LineDataSet set : data.getDataSets()) {
            String label = set.getLabel() == null ? "" : set.getLabel();
            float itemWidth = form + 4 * dp + paint.measureText(label) + 12 * dp;
            if (legend.isWordWrapEnabled() && x > 0 && x + itemWidth > width) {
                x = 0;
                y += lineHeight;
            }
            if (canvas != null) {
                float middle = top + y + lineHeight / 2;
                paint.setColor(set.getColor());
                canvas.drawRect(left + x, middle - form / 2, left + x + form, middle + form / 2, paint);
                paint.setColor(Color.BLACK);
                canvas.drawText(label, left + x + form + 4 * dp, middle + paint.getTextSize() / 3, paint);
            }
            x += itemWidth;
        }
        return y + lineHeight;
    }
}
