// Stand-in for Android-PickerView's OnOptionsSelectChangeListener (not served; shrunk name d.d).
package com.bigkoo.pickerview.d;

public interface d {
    /** onOptionsSelectChanged(options1, options2, options3) */
    void a(int options1, int options2, int options3);
}
