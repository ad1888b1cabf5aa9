// Stand-in for MPAndroidChart's LineChart (not served): draws each data set as a line through its entries, with optional circles.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * No value labels or circle holes are drawn here, unlike MPAndroidChart, which by default
     * draws value labels and hollow circles.
     */
    @Override
    protected void drawData(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        for (ILineDataSet set : mData.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float[] p = toPixel(set.getEntryForIndex(i));
                if (i == 0) path.moveTo(p[0], p[1]); else path.lineTo(p[0], p[1]);
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(density);
            mLinePaint.setColor(set.getColor());
            canvas.drawPath(path, mLinePaint);
            if (!set.isDrawCirclesEnabled()) continue;
            mLinePaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float[] p = toPixel(set.getEntryForIndex(i));
                mLinePaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(p[0], p[1], set.getCircleRadius() * density, mLinePaint);
            }
        }
    }
}
