// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting), because MPAndroidChart is not served.
package com.github.mikephil.charting.components;

/** The y axis; here only the side a data set is drawn against. */
public class YAxis {
    /**
     * MPAndroidChart also has RIGHT.
     */
    public enum AxisDependency { LEFT }
}
