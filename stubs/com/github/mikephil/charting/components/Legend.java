// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting), because MPAndroidChart is not served.
package com.github.mikephil.charting.components;

/** The legend: one coloured form and the label of each data set. Sizes are in dp. */
public class Legend {
    /** The shape drawn before each label; DEFAULT is a square. */
    public enum LegendForm { DEFAULT }

    private boolean enabled = true;
    private boolean drawInside;
    private boolean wordWrapEnabled;
    private float textSize = 10f;
    private LegendForm form = LegendForm.DEFAULT;
    private float formSize = 8f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public boolean isWordWrapEnabled() {
        return wordWrapEnabled;
    }

    public void setWordWrapEnabled(boolean enabled) {
        this.wordWrapEnabled = enabled;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setFormSize(float size) {
        this.formSize = size;
    }
}
