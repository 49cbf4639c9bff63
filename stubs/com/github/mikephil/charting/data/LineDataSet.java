// Stand-in for MPAndroidChart's LineDataSet (com.github.mikephil.charting), because MPAndroidChart is not served.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The entries of one line with its label and how the line is drawn. */
public class LineDataSet {
    /** How the points are joined: straight segments or a smooth curve. */
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    /**
     * In this stub the line, circles and fill all default to dark grey, whereas MPAndroidChart
     * starts each of them at a light blue.
     */
    private int color = Color.DKGRAY;
    /**
     * The width defaults to 1 here and is stored as given. MPAndroidChart starts at 2.5 and clamps
     * the width it is set to.
     */
    private float lineWidth = 1f;
    private boolean drawCircles = true;
    private List<Integer> circleColors = Collections.singletonList(Color.DKGRAY);
    private int fillAlpha = 85;
    private boolean drawFilled;
    private int fillColor = Color.DKGRAY;
    private Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public List<Integer> getCircleColors() {
        return circleColors;
    }

    public void setCircleColor(int color) {
        this.circleColors = Collections.singletonList(color);
    }

    public void setCircleColors(List<Integer> colors) {
        this.circleColors = colors;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public void setFillAlpha(int alpha) {
        this.fillAlpha = alpha;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
