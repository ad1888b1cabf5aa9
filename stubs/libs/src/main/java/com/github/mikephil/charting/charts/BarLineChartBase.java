// Stand-in for MPAndroidChart's BarLineChartBase (not served): lays out a chart with x and y axes, grid and labels; subclasses draw the data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    protected final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Gives the left transformer for either axis, unlike MPAndroidChart, which keeps a separate
     * transformer for the right axis.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return mLeftAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    /** At most this many x units are shown, the first ones. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        // Nothing beyond this range can be scrolled into view here, unlike MPAndroidChart, where
        // the chart can be dragged to show the rest.
        mVisibleXRangeMaximum = maxXRange;
    }

    /** Half the width a data point takes along x (bars need room at both ends). */
    protected float xPadding() {
        return 0f;
    }

    /** Whether the value axis must include 0 (bars start there). */
    protected boolean valuesFromZero() {
        return false;
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    /** Sets both axes' ranges and the content rectangle. */
    protected void layoutChart() {
        // Only the left axis gets a range and labels here; the right axis is never laid out or
        // drawn, unlike MPAndroidChart, which shows it unless it is disabled.
        float xMin = mData.getXMin() - xPadding();
        float xMax = Math.min(mData.getXMax(), mData.getXMin() + mVisibleXRangeMaximum) + xPadding();
        mXAxis.calculate(xMin, xMax == xMin ? xMin + 1 : xMax);
        float yMin = mData.getYMin(), yMax = mData.getYMax();
        float space = Math.max((yMax - yMin) * 0.1f, 1f);
        if (valuesFromZero()) {
            mAxisLeft.calculate(Math.min(0f, yMin), Math.max(0f, yMax) + space);
        } else {
            mAxisLeft.calculate(yMin - space, yMax + space);
        }
        mXAxisRenderer.computeSize();
        float pad = 8f * density();
        mAxisPaint.setTextSize(mAxisLeft.getTextSize());
        float yLabelWidth = 0;
        for (float v : yLabelValues()) yLabelWidth = Math.max(yLabelWidth, mAxisPaint.measureText(mAxisLeft.getFormattedLabel(v)));
        boolean yOutside = mAxisLeft.isEnabled() && mAxisLeft.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        if (mLeftAxisTransformer.horizontal) {
            mViewPortHandler.restrainViewPort(pad + mXAxis.mLabelRotatedWidth, pad, pad, pad + (yOutside ? mAxisPaint.getFontSpacing() : 0));
            mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                    mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum);
        } else {
            mViewPortHandler.restrainViewPort(pad + (yOutside ? yLabelWidth : 0), pad, pad, pad + mXAxis.mLabelRotatedHeight);
            mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                    mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum);
        }
    }

    /**
     * Labels always split the range evenly into the label count, as if forced, unlike
     * MPAndroidChart, which picks rounded steps unless forcing is set.
     */
    protected float[] yLabelValues() {
        int count = mAxisLeft.getLabelCount();
        float[] values = new float[count];
        for (int i = 0; i < count; i++) values[i] = mAxisLeft.mAxisMinimum + (mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum) * i / (count - 1);
        return values;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        layoutChart();
        mAxisPaint.setStrokeWidth(1f);
        for (float v : yLabelValues()) {
            float[] pts = {mXAxis.mAxisMinimum, v};
            mLeftAxisTransformer.pointValuesToPixel(pts);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mAxisPaint.setColor(mAxisLeft.getGridColor());
                if (mLeftAxisTransformer.horizontal) {
                    canvas.drawLine(pts[0], mViewPortHandler.contentTop(), pts[0], mViewPortHandler.contentBottom(), mAxisPaint);
                } else {
                    canvas.drawLine(mViewPortHandler.contentLeft(), pts[1], mViewPortHandler.contentRight(), pts[1], mAxisPaint);
                }
            }
            if (mAxisLeft.isEnabled()) {
                mAxisPaint.setColor(mAxisLeft.getTextColor());
                String label = mAxisLeft.getFormattedLabel(v);
                boolean outside = mAxisLeft.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
                if (mLeftAxisTransformer.horizontal) {
                    mAxisPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label, pts[0], mViewPortHandler.contentBottom() + (outside ? mAxisPaint.getFontSpacing() : -4f), mAxisPaint);
                } else {
                    mAxisPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(label, mViewPortHandler.contentLeft() + (outside ? -4f : 4f), pts[1], mAxisPaint);
                }
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            if (mLeftAxisTransformer.horizontal) {
                canvas.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), mAxisPaint);
            } else {
                canvas.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisPaint);
            }
        }
        mXAxisRenderer.renderAxisLabels(canvas);
        canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        canvas.restore();
    }

    protected abstract void drawData(Canvas canvas);

    protected float[] toPixel(Entry e) {
        float[] pts = {e.getX(), e.getY()};
        mLeftAxisTransformer.pointValuesToPixel(pts);
        return pts;
    }

    @Override
    protected float[] getMarkerPosition(Entry e) {
        return toPixel(e);
    }

    /** The entry nearest the touch along the x axis, over all highlightable data sets. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (getWidth() > 0) layoutChart();
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(d);
            if (!set.isHighlightEnabled()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = toPixel(e);
                float distance = mLeftAxisTransformer.horizontal ? Math.abs(p[1] - y) : Math.abs(p[0] - x);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), d);
                }
            }
        }
        return best;
    }
}
