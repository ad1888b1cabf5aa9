// Stand-in for Android-PickerView's CustomListener (not served; shrunk name d.a): sets up a custom picker layout.
package com.bigkoo.pickerview.d;

import android.view.View;

public interface a {
    /** customLayout(view) */
    void a(View view);
}
