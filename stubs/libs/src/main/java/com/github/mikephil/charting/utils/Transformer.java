// Stand-in for MPAndroidChart's Transformer (not served): turns chart values into pixels of the content rectangle.
package com.github.mikephil.charting.utils;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin, xRange = 1, yMin, yRange = 1;
    /** Horizontal bar charts run x downwards and y to the right. */
    public boolean horizontal;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX == 0 ? 1 : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0 ? 1 : deltaY;
    }

    /** Replaces each (x, y) value pair of pts by its pixel position. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            float fx = (pts[i] - xMin) / xRange, fy = (pts[i + 1] - yMin) / yRange;
            if (horizontal) {
                pts[i] = viewPortHandler.contentLeft() + fy * (viewPortHandler.contentRight() - viewPortHandler.contentLeft());
                pts[i + 1] = viewPortHandler.contentTop() + fx * (viewPortHandler.contentBottom() - viewPortHandler.contentTop());
            } else {
                pts[i] = viewPortHandler.contentLeft() + fx * (viewPortHandler.contentRight() - viewPortHandler.contentLeft());
                pts[i + 1] = viewPortHandler.contentBottom() - fy * (viewPortHandler.contentBottom() - viewPortHandler.contentTop());
            }
        }
    }
}
