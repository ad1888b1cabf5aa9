// Stand-in for Android-PickerView's OnOptionsSelectListener (not served; shrunk name d.e).
package com.bigkoo.pickerview.d;

import android.view.View;

public interface e_2 {
    /** onOptionsSelect(options1, options2, options3, view) */
    void a(int options1, int options2, int options3, View view);
}
