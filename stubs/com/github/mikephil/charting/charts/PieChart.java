/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, a chart renderer no registry here serves): a view that keeps
 * the data it is given and draws nothing. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Keeps only the data, description and legend it is given. MPAndroidChart draws the pie and
 * applies each setting; this view draws nothing, and every other method here ignores its argument.
 */
public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private PieData data;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public PieData getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coefficient) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    public void highlightValues(Highlight[] highlights) {
    }

    public void setHoleColor(int color) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setHoleRadius(float percent) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationAngle(float angle) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }
}
