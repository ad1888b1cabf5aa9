// Stand-in for MPAndroidChart's BarDataSet (not served): entries drawn as bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    @SuppressWarnings("unchecked")
    public BarDataSet(List<? extends BarEntry> entries, String label) {
        super((List<BarEntry>) entries, label);
    }
}
