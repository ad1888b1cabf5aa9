// Stand-in for MPAndroidChart's Utils (not served): draws an axis label around its anchor.
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class Utils {
    private Utils() {
    }

    /** Draws text so that anchor (0..1 of its width and height) sits at (x, y), turned by angleDegrees. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        c.save();
        c.translate(x, y);
        if (angleDegrees != 0f) c.rotate(angleDegrees);
        c.drawText(text, -anchor.x * bounds.width(), -anchor.y * paint.getFontSpacing() - paint.ascent(), paint);
        c.restore();
        paint.setTextAlign(align);
    }
}
