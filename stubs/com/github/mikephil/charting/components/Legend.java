/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, a chart renderer no registry here serves): the chart's legend. */
package com.github.mikephil.charting.components;

public class Legend {
    public void setEnabled(boolean enabled) {
    }
}
