/*
 * Formats chart values with the DecimalFormat the caller supplies instead of the inherited percent
 * formatting, so the pattern passed in alone decides decimals and any suffix.
 */
package com.dallevio.apps.utilities.fstats.helpers;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class DecimalRemover extends PercentFormatter {
    protected DecimalFormat formatter;

    public DecimalRemover(DecimalFormat formatter)
    {
        this.formatter = formatter;
    }


    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    ViewPortHandler viewPortHandler) {
        // Ignores the entry, data set index and view port handler, so only the raw value reaches
        // the pattern.
        return formatter.format(value);
    }
}
