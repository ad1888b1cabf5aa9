// Stand-in for Android-PickerView's OptionsPickerView (not served; shrunk name f.b): one to three linked wheels of options.
package com.bigkoo.pickerview.f;

import android.view.View;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

public class b<T> extends a {
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<? extends T> items1 = Collections.emptyList();
    private List<? extends List<? extends T>> items2;
    private List<? extends List<? extends List<? extends T>>> items3;

    public b(com.bigkoo.pickerview.c.a options) {
        super(options);
    }

    /** setPicker(options1Items) */
    public void A(List<? extends T> options1Items) {
        C(options1Items, null, null);
    }

    /** setPicker(options1Items, options2Items, options3Items): the 2nd and 3rd wheels follow the ones before. */
    public void C(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items,
                  List<? extends List<? extends List<? extends T>>> options3Items) {
        items1 = options1Items != null ? options1Items : Collections.emptyList();
        items2 = options2Items;
        items3 = options3Items;
        wheels.removeAllViews();
        int count = items3 != null ? 3 : items2 != null ? 2 : 1;
        for (int w = 0; w < 3; w++) {
            // Each wheel is a NumberPicker that does not wrap, not the library's own wheel widget.
            pickers[w] = w < count ? addWheel((picker, oldIndex, newIndex) -> onWheelChanged()) : null;
        }
        refresh();
    }

    /** setSelectOptions(option1) */
    public void D(int option1) {
        F(option1, 0, 0);
    }

    /** setSelectOptions(option1, option2, option3) */
    public void F(int option1, int option2, int option3) {
        int[] selection = {option1, option2, option3};
        for (int w = 0; w < 3; w++) {
            if (pickers[w] == null) break;
            refresh();
            pickers[w].setValue(Math.max(0, Math.min(selection[w], pickers[w].getMaxValue())));
        }
        refresh();
    }

    /** returnData(): hands the current choice to the options select listener. */
    public void z() {
        returnData(wheels);
    }

    private int index(int w) {
        return pickers[w] == null ? 0 : pickers[w].getValue();
    }

    private void refresh() {
        if (pickers[0] == null) return;
        setTexts(pickers[0], texts(items1));
        if (pickers[1] != null) setTexts(pickers[1], texts(at(items2, index(0))));
        if (pickers[2] != null) setTexts(pickers[2], texts(at(at(items3, index(0)), index(1))));
    }

    private void onWheelChanged() {
        refresh();
        if (options.d != null) options.d.a(index(0), index(1), index(2));
    }

    private static List<?> at(List<?> lists, int index) {
        return lists != null && index < lists.size() && lists.get(index) != null ? (List<?>) lists.get(index) : Collections.emptyList();
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof e.a.b.a ? ((e.a.b.a) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    @Override
    protected void returnData(View view) {
        if (options.a != null && !items1.isEmpty()) options.a.a(index(0), index(1), index(2), view);
    }
}
