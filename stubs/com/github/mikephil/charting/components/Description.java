/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, a chart renderer no registry here serves): the chart's description. */
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) {
    }
}
