// Stand-in for Android-PickerView's TimePickerView (not served; shrunk name f.c): wheels for year, month, day, hour, minute, second.
package com.bigkoo.pickerview.f;

import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;

public class c extends a {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar selected = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;

    public c(com.bigkoo.pickerview.c.a options) {
        super(options);
        start = options.u != null ? (Calendar) options.u.clone() : yearStart(1900);
        // With no end date given, the range ends on 1 January 2101, so the year wheel offers 2101;
        // the library's default range ends with the year 2100.
        end = options.v != null ? (Calendar) options.v.clone() : yearStart(2101);
        if (options.t != null) selected.setTimeInMillis(options.t.getTimeInMillis());
        clamp();
        for (int f = 0; f < 6; f++) {
            if (options.s[f]) pickers[f] = addWheel((picker, oldIndex, newIndex) -> onWheelChanged());
        }
        refresh();
    }

    private static Calendar yearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar;
    }

    private void clamp() {
        if (selected.before(start)) selected.setTimeInMillis(start.getTimeInMillis());
        if (selected.after(end)) selected.setTimeInMillis(end.getTimeInMillis());
    }

    private String label(int f) {
        String[] labels = {options.A, options.B, options.C, options.D, options.E, options.F};
        return labels[f] == null ? "" : labels[f];
    }

    /** Values each wheel may take, given the fields before it. */
    private int min(int f) {
        if (f == 0) return start.get(Calendar.YEAR);
        for (int g = 0; g < f; g++) if (selected.get(FIELDS[g]) != start.get(FIELDS[g])) return selected.getActualMinimum(FIELDS[f]);
        return start.get(FIELDS[f]);
    }

    private int max(int f) {
        if (f == 0) return end.get(Calendar.YEAR);
        for (int g = 0; g < f; g++) if (selected.get(FIELDS[g]) != end.get(FIELDS[g])) return selected.getActualMaximum(FIELDS[f]);
        return end.get(FIELDS[f]);
    }

    /** Sets one field; the day of month stays within the month. */
    private void put(int f, int value) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        if (f < 2) selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(FIELDS[f], value);
        if (f < 2) selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private void refresh() {
        for (int f = 0; f < 6; f++) {
            int min = min(f), max = Math.max(min, max(f));
            put(f, Math.max(min, Math.min(max, selected.get(FIELDS[f]))));
            if (pickers[f] == null) continue;
            String[] texts = new String[max - min + 1];
            for (int i = 0; i < texts.length; i++) texts[i] = (f == 1 ? min + i + 1 : min + i) + label(f);
            setTexts(pickers[f], texts);
            pickers[f].setValue(selected.get(FIELDS[f]) - min);
        }
    }

    private void onWheelChanged() {
        int[] mins = new int[6];
        for (int f = 0; f < 6; f++) mins[f] = min(f);
        for (int f = 0; f < 6; f++) {
            if (pickers[f] != null) put(f, mins[f] + pickers[f].getValue());
        }
        clamp();
        refresh();
    }

    @Override
    protected void returnData(View view) {
        if (options.b != null) options.b.a(selected.getTime(), view);
    }
}
