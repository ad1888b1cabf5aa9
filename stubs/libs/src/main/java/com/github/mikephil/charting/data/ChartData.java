// Stand-in for MPAndroidChart's ChartData (not served): the data sets of a chart and their common range.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected final List<T> mDataSets;

    @SuppressWarnings("unchecked")
    protected ChartData(List<? extends T> dataSets) {
        mDataSets = dataSets != null ? (List<T>) dataSets : new ArrayList<>();
    }

    @SafeVarargs
    protected ChartData(T... dataSets) {
        this(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) count += set.getEntryCount();
        return count;
    }

    public void addDataSet(T dataSet) {
        mDataSets.add(dataSet);
    }

    /**
     * Does nothing here; bounds are recomputed on every call instead of being cached, as
     * MPAndroidChart does when its data is notified of a change.
     */
    public void notifyDataChanged() {
    }

    private float bound(int which) {
        float result = which % 2 == 0 ? Float.MAX_VALUE : -Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0) continue;
            switch (which) {
                case 0: result = Math.min(result, set.getXMin()); break;
                case 1: result = Math.max(result, set.getXMax()); break;
                case 2: result = Math.min(result, set.getYMin()); break;
                default: result = Math.max(result, set.getYMax()); break;
            }
        }
        return Math.abs(result) == Float.MAX_VALUE ? 0f : result;
    }

    public float getXMin() {
        return bound(0);
    }

    public float getXMax() {
        return bound(1);
    }

    public float getYMin() {
        return bound(2);
    }

    public float getYMax() {
        return bound(3);
    }
}
