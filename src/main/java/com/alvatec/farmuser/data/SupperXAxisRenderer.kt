/*
 * Draws MPAndroidChart X-axis labels on up to two lines. computeSize doubles the label heights
 * measured by the base renderer, so the axis leaves room for a second line. drawLabel splits each
 * formatted label at its commas. The first piece goes at the normal position and the second goes
 * one text size lower. A label with no comma is drawn as one line.
 */
package com.alvatec.farmuser.data

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class SupperXAxisRenderer(viewPortHandler: ViewPortHandler, xAxis: XAxis, trans: Transformer) :
    XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun computeSize() {
        super.computeSize()
        //这里将高度设置为原来的二倍
        mXAxis.mLabelHeight = mXAxis.mLabelHeight * 2 + 1
        // The rotated height is doubled as well, so rotated labels also get room for the second
        // line.
        mXAxis.mLabelRotatedHeight = mXAxis.mLabelRotatedHeight * 2 + 1
    }

    override fun drawLabel(
        c: Canvas,
        formattedLabel: String,
        x: Float,
        y: Float,
        anchor: MPPointF,
        angleDegrees: Float
    ) {
        // Only the first two comma pieces are drawn. For example, "Mon,3/1,x" shows "Mon" over
        // "3/1". The second line sits at y + textSize + 1.
        val lineHeight = mXAxis.textSize

        /**
         * 这里根据逗号分割 数据
         */
        val split = formattedLabel.split(",")
        //如果 数据中包含,元素
        if (split.size > 1) {
            // 第一部分写在当前行
            Utils.drawXAxisValue(
                c,
                split[0],
                x,
                y,
                mAxisLabelPaint,
                anchor,
                angleDegrees
            )
            //另一部分写到下一行
            Utils.drawXAxisValue(
                c,
                split[1],
                x,
                y + lineHeight + 1,
                mAxisLabelPaint,
                anchor,
                angleDegrees
            )
            //不包含,样式
        } else {
            // With no comma, the whole label is drawn at the original position.
            Utils.drawXAxisValue(
                c,
                formattedLabel,
                x,
                y,
                mAxisLabelPaint,
                anchor,
                angleDegrees
            )
        }
    }

}
