// Stand-in for MPAndroidChart's HorizontalBarChart (not served): a BarChart whose bars run left to right, x going down.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) {
        super(context);
        mLeftAxisTransformer.horizontal = true;
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftAxisTransformer.horizontal = true;
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLeftAxisTransformer.horizontal = true;
    }
}
