// Stand-in for Android-PickerView's OnTimeSelectListener (not served; shrunk name d.g).
package com.bigkoo.pickerview.d;

import android.view.View;

import java.util.Date;

public interface g {
    /** onTimeSelect(date, view) */
    void a(Date date, View view);
}
