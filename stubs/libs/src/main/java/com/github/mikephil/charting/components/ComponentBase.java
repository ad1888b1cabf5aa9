// Stand-in for MPAndroidChart's ComponentBase (not served): enabled flag, text size and colour of a chart part.
package com.github.mikephil.charting.components;

import android.content.res.Resources;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mTextSize = 10f * Resources.getSystem().getDisplayMetrics().density;
    protected int mTextColor = 0xFF000000;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /** Text size in dp; kept in pixels. */
    public void setTextSize(float size) {
        mTextSize = size * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Text size in pixels. */
    public float getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
