/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, a chart renderer no registry here serves): a selected value. */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
