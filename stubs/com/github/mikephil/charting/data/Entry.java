/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, a chart renderer no registry here serves): one value of a chart. */
package com.github.mikephil.charting.data;

public class Entry {
    private final float value;

    public Entry(float value) {
        this.value = value;
    }

    public float getY() {
        return value;
    }
}
