// Stand-in for MPAndroidChart's XAxisRenderer (not served): measures and draws the x axis labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
    }

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    /** The x values that get a label: whole steps over the axis range, at most the label count. */
    public float[] labelValues() {
        float min = mXAxis.mAxisMinimum, max = mXAxis.mAxisMaximum;
        int count = mXAxis.getLabelCount();
        if (mXAxis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) values[i] = min + (max - min) * i / (count - 1);
            return values;
        }
        // Unforced labels step in whole numbers of at least 1 from the first integer; the library
        // derives its interval from granularity and rounded magnitudes.
        float first = (float) Math.ceil(min);
        float step = Math.max(1f, (float) Math.ceil((max - first) / Math.max(1, count - 1)));
        int n = (int) Math.floor((max - first) / step) + 1;
        float[] values = new float[Math.max(0, n)];
        for (int i = 0; i < values.length; i++) values[i] = first + i * step;
        return values;
    }

    /** Works out the label width and height the chart must leave room for. */
    public void computeSize() {
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        int width = 1, height = 1;
        Rect bounds = new Rect();
        for (float value : labelValues()) {
            String label = mXAxis.getFormattedLabel(value);
            if (label == null) continue;
            mAxisLabelPaint.getTextBounds(label, 0, label.length(), bounds);
            width = Math.max(width, bounds.width());
        }
        height = (int) Math.ceil(mAxisLabelPaint.getFontSpacing());
        mXAxis.mLabelWidth = width;
        mXAxis.mLabelHeight = height;
        // The rotated size equals the plain size here, while the library turns the label box by
        // the rotation angle.
        mXAxis.mLabelRotatedWidth = width;
        mXAxis.mLabelRotatedHeight = height;
    }

    /** Draws every label below the content (left of it for horizontal bars). */
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) return;
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        MPPointF anchor = mTrans.horizontal ? new MPPointF(1f, 0.5f) : new MPPointF(0.5f, 0f);
        for (float value : labelValues()) {
            float[] pts = {value, 0f};
            mTrans.pointValuesToPixel(pts);
            String label = mXAxis.getFormattedLabel(value);
            if (label == null || label.isEmpty()) continue;
            // Labels always go 4 px below, or left of, the content; the library places them by the
            // axis position and y offset.
            if (mTrans.horizontal) {
                drawLabel(c, label, mViewPortHandler.contentLeft() - 4f, pts[1], anchor, mXAxis.getLabelRotationAngle());
            } else {
                drawLabel(c, label, pts[0], mViewPortHandler.contentBottom() + 4f, anchor, mXAxis.getLabelRotationAngle());
            }
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
