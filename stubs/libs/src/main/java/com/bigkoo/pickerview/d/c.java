// Stand-in for Android-PickerView's OnDismissListener (not served; shrunk name d.c).
package com.bigkoo.pickerview.d;

public interface c {
    /** onDismiss(picker) */
    void a(Object picker);
}
