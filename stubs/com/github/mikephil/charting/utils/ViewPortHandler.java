/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, a chart renderer no registry here serves): the chart's drawing area. */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
