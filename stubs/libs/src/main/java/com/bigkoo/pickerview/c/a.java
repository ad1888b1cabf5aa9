// Stand-in for Android-PickerView's PickerOptions (not served; shrunk name c.a): the settings the builders com.bigkoo.pickerview.b.a / b.b write.
package com.bigkoo.pickerview.c;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Calendar;

public class a {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int type;
    /** optionsSelectListener */
    public com.bigkoo.pickerview.d.e_2 a;
    /** timeSelectListener */
    public com.bigkoo.pickerview.d.g b;
    /** optionsSelectChangeListener */
    public com.bigkoo.pickerview.d.d d;
    /** customListener (with layoutRes M) */
    public com.bigkoo.pickerview.d.a e;
    /** time wheels shown: year, month, day, hours, minutes, seconds */
    public boolean[] s = {true, true, true, false, false, false};
    /** date, startDate, endDate */
    public Calendar t, u, v;
    /** labels of year .. seconds */
    public String A, B, C, D, E, F;
    /** layoutRes */
    public int M;
    /** decorView */
    public ViewGroup N;
    public Context P;
    /** texts: confirm, cancel, title */
    public String Q, R_2, S;
    /** colours: confirm, cancel, wheel background, title background */
    public int T = 0xFF057DFF, U = 0xFF057DFF, W = 0xFFFFFFFF, X = 0xFFF5F5F5;
    /** text size of the wheels (sp) */
    public int a0 = 18;
    /** text colour of the selected option, divider colour */
    public int c0 = 0xFF2A2A2A, d0 = 0xFFD5D5D5;
    /** isDialog, outside touch cancels, label only at the centre */
    public boolean g0, h0 = true, i0 = true;

    public a(int type) {
        this.type = type;
    }
}
