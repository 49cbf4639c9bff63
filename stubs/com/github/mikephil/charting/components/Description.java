// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting), because MPAndroidChart is not served.
package com.github.mikephil.charting.components;

/** The chart's description label; it has no text here, so only whether it is enabled. */
public class Description {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
