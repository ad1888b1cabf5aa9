// Stand-in for Android-PickerView's BasePickerView (not served; shrunk name f.a): a dialog with a title bar and a row of wheels (NumberPickers).
package com.bigkoo.pickerview.f;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * This stub uses framework NumberPicker wheels, and nothing reads the divider colour d0 or the
 * centre-label flag i0, so neither has any effect here.
 */
public abstract class a {
    protected final com.bigkoo.pickerview.c.a options;
    protected final Context context;
    /** The row the wheels sit in. */
    protected final LinearLayout wheels;
    private final View root;
    private final Dialog dialog;
    private com.bigkoo.pickerview.d.c onDismissListener;

    protected a(com.bigkoo.pickerview.c.a options) {
        this.options = options;
        context = options.N != null ? options.N.getContext() : options.P;
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.setBackgroundColor(options.W);
        if (options.M != 0) {
            root = LayoutInflater.from(context).inflate(options.M, null);
            // The wheels go into a view named optionspicker, or into the layout root when there is
            // none, for the time picker as well; the library looks for timepicker in a time
            // picker's custom layout.
            View slot = root.findViewById(idNamed("optionspicker"));
            ((ViewGroup) (slot instanceof ViewGroup ? slot : root)).addView(wheels, -1, -2);
            if (options.e != null) options.e.a(root);
        } else {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setBackgroundColor(options.X);
            Button cancel = barButton(options.R_2 != null ? options.R_2 : context.getString(android.R.string.cancel), options.U);
            cancel.setOnClickListener(v -> f());
            TextView title = new TextView(context);
            title.setId(idNamed("tv_center"));
            title.setGravity(Gravity.CENTER);
            title.setText(options.S);
            Button confirm = barButton(options.Q != null ? options.Q : context.getString(android.R.string.ok), options.T);
            confirm.setOnClickListener(v -> {
                returnData(v);
                f();
            });
            bar.addView(cancel);
            bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1f));
            bar.addView(confirm);
            column.addView(bar, -1, -2);
            column.addView(wheels, -1, -2);
            root = column;
        }
        // The picker is always shown in a Dialog, pinned to the bottom unless g0 is set; without
        // g0, the library instead adds it to the decor view as an overlay.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.h0);
        dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) onDismissListener.a(this);
        });
        if (!options.g0 && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(-1, -2);
        }
    }

    private int idNamed(String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.NO_ID;
    }

    private Button barButton(String text, int color) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(color);
        button.setBackground(null);
        return button;
    }

    /** Adds a wheel of the given texts; the listener hears every change of its index. */
    protected NumberPicker addWheel(NumberPicker.OnValueChangeListener listener) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheel.setTextColor(options.c0);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.a0, context.getResources().getDisplayMetrics()));
        wheel.setOnValueChangedListener(listener);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1f));
        return wheel;
    }

    /** Gives a wheel new texts and keeps its index within them. */
    protected static void setTexts(NumberPicker wheel, String[] texts) {
        int index = Math.min(wheel.getValue(), Math.max(texts.length - 1, 0));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(texts.length - 1, 0));
        wheel.setDisplayedValues(texts.length == 0 ? new String[]{""} : texts);
        wheel.setValue(index);
    }

    /** Hands the chosen value to the select listener. */
    protected abstract void returnData(View view);

    /** show() */
    public void v() {
        dialog.show();
    }

    /** dismiss() */
    public void f() {
        dialog.dismiss();
    }

    /** findViewById(id) */
    public View i(int id) {
        return root.findViewById(id);
    }

    public void setOnDismissListener(com.bigkoo.pickerview.d.c listener) {
        onDismissListener = listener;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
