/*
 * Builds and styles an MPAndroidChart donut chart from up to four labelled values. The constructor
 * stores the values and labels, resolves four colors from resources and configures the PieChart.
 * It then calls setData, which turns each value above -1 into a slice and attaches the data to the
 * chart. The instance registers itself as the chart's selection listener, so tap callbacks arrive
 * in onValueSelected and onNothingSelected.
 */
package com.dallevio.apps.utilities.fstats.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.dallevio.apps.utilities.fstats.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PieProfileChart implements OnChartValueSelectedListener {

    private PieChart mChart;
    private Context context;
    private double val1;
    private double val2;
    private double val3;
    private double val4;
    private String labelVal1;
    private String labelVal2;
    private String labelVal3;
    private String labelVal4;
    boolean usePercent;
    /**
     * Four slice colors, filled in the constructor by reading color resources as strings and
     * parsing them.
     */
    private int[] MATERIAL_COLORS;

    @SuppressLint("ResourceType")
    public PieProfileChart(PieChart mChart, Context context, double val1, String labelVal1, double val2,
                           String labelVal2, double val3, String labelVal3, double val4,String labelVal4, boolean usePercent) {
        this.mChart = mChart;
        this.context = context;
        this.val1=  val1;
        this.labelVal1 = labelVal1;
        this.val2 = val2;
        this.labelVal2 = labelVal2;
        this.val3 = val3;
        this.labelVal3 = labelVal3;
        this.val4 = val4;
        this.labelVal4 = labelVal4;
        this. usePercent = usePercent;
        MATERIAL_COLORS = new int[]{Color.parseColor(context.getString(R.color.graphColor2)),  Color.parseColor(context.getString(R.color.graphColor1)),   Color.parseColor(context.getString(R.color.graphColor4)),   Color.parseColor(context.getString(R.color.graphColor3))};


        // When true, the chart converts each slice value to its percentage of the total, which the
        // PercentFormatter set in setData then shows with a percent sign.
        mChart.setUsePercentValues(usePercent);
        mChart.getDescription().setEnabled(false);
        mChart.setDragDecelerationFrictionCoef(50.9f);
        mChart.setDrawHoleEnabled(true);
        mChart.setDrawEntryLabels(true);

        // Passing null clears any highlighted slice.
        mChart.highlightValues(null);
        mChart.setHoleColor(Color.TRANSPARENT);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(80);
        mChart.setHoleRadius(52f);
        mChart.setTransparentCircleRadius(72f);
        mChart.setDrawCenterText(true);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(true);
        mChart.setOnChartValueSelectedListener(this);

        mChart.getLegend().setEnabled(false);
        // Must run after the styling above and after MATERIAL_COLORS is filled, because setData
        // reads the colors and redraws the chart.
        setData(100);
    }

    private void setData(float range) {


        // Slices are added in the order val1 to val4. A slice's color comes from its position in
        // this list, not from its field, so with val2 = -1 the val3 slice takes the second color.
        ArrayList<PieEntry> entries = new ArrayList<>();

        // NOTE: The order of the entries when being added to the entries array determines their position around the center of
        // the chart. Values of -1 or less are skipped.
        if(val1>-1)
        entries.add(new PieEntry((float) val1, labelVal1,null));
        if(val2>-1)
        entries.add(new PieEntry((float) val2, labelVal2,null));
        if(val3>-1)
        entries.add(new PieEntry((float) val3, labelVal3,null));
        if(val4>-1)
        entries.add(new PieEntry((float) val4, labelVal4,null));

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        // The chart picks colors by index modulo the list size, and four colors cover the four
        // possible entries.
        for (int c : MATERIAL_COLORS)
            colors.add(c);

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(16f);
        dataSet.setSliceSpace(5f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        dataSet.setValueLineVariableLength(true);
        dataSet.setValueLinePart1Length(20f);
        dataSet.setValueLinePart2Length(.0f);
        dataSet.setValueLineWidth(2f);
        dataSet.setIconsOffset(new MPPointF(0, 20));
        dataSet.setSelectionShift(5f);

        // Replaces the PercentFormatter set above, so raw values are shown as whole numbers with
        // thousands separators; under this pattern 12345.6 is shown as 12,346.
        if(!usePercent)
            data.setValueFormatter(new DecimalRemover(new DecimalFormat("###,###,###")));

        data.setValueTextColor(ColorTemplate.rgb("#ffffff"));
        data.setValueTypeface(ResourcesCompat.getFont(context,R.font.bebas_neue_bold));

        // Setting the data and then calling invalidate makes the chart redraw with the new slices.
        mChart.setData(data);

        mChart.invalidate();

    }

    /**
     * Does nothing, so a tapped slice is only highlighted and pushed outward by the 5f selection
     * shift.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    /**
     * Called when a tap clears the current selection.
     */
    @Override
    public void onNothingSelected() {
        Log.i("PieProfileChart", "nothing selected");
    }
}
