/*
 * Keeps a number in an edit text between minCount and maxCount; the user can type it or change it
 * by step with the increase and decrease buttons. The text watcher parses and clamps typed text
 * and may rewrite it. Each rewrite goes through updateValue, whose setText runs the watcher again.
 * The value field mirrors the last parsed number, and every change is reported to
 * OnStepperChangeListener, sometimes more than once for a single edit.
 */
package com.alvatec.farmuser.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;

import com.blankj.utilcode.util.StringUtils;
import com.alvatec.farmuser.R;

/**
 * 数量步进器：输入框加增减按钮，数值限制在最小值与最大值之间。
 */
public class StepperView extends FrameLayout implements View.OnClickListener {

    private View root = null;

    private AppCompatEditText editText = null;
    private AppCompatImageButton decreaseButton = null;
    private AppCompatImageButton increaseButton = null;

    private float step = 1.0f;
    private float minCount = 0;
    /**
     * Integer.MAX_VALUE as a float serves as no upper limit.
     */
    private float maxCount = Integer.MAX_VALUE;

    private OnStepperChangeListener listener = null;

    /**
     * Last value parsed by the text watcher or computed by applyStep; getResult parses the text
     * again instead of reading this field.
     */
    private float value = 0.0f;

    public StepperView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public StepperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StepperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * With step 1, text "2.5" and an increase give 3.5, shown as "3.5". Text that does not parse
     * counts as 0, so a decrease from "" gives -1, which updateValue clamps to minCount.
     */
    private void applyStep(boolean isIncreasing) {
        String number = editText.getText().toString();
        float current = 0;
        try {
            current = Float.parseFloat(number);
        } catch (Exception e) { /*Ignore*/ }

        if (isIncreasing) {
            current += step;
        } else {
            current -= step;
        }

        // Both buttons are enabled first; updateValue then disables the button for whichever bound
        // the new value reaches.
        increaseButton.setEnabled(true);
        decreaseButton.setEnabled(true);

        value = current;
        // The setText inside updateValue runs the text watcher, which reports the parsed text to
        // the listener first. This method then reports the value as left by the watcher.
        updateValue(current, (current == 0));

        if (listener != null) {
            listener.onValueChanged(value);
        }
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        root = inflater.inflate(R.layout.nbi_stepper_layout, this);
        editText = root.findViewById(R.id.input_text);
        decreaseButton = root.findViewById(R.id.btn_decrease_value);
        increaseButton = root.findViewById(R.id.btn_increase_value);
        increaseButton.setOnClickListener(this);
        decreaseButton.setOnClickListener(this);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The text here is the old text; when it is empty, value is reset to 0 before the
                // new text is parsed.
                if (StringUtils.isEmpty(s.toString())) {
                    value = 0;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    value = Float.parseFloat(s.toString());

                    // Setting the clamped text runs this watcher again with text that is already
                    // in range, so the nested call stops there. For example, with minCount 0,
                    // typing "-5" becomes "0".
                    if (value < minCount) {
                        value = minCount;
                        updateValue(value, value == 0);
                    }

                    if (value > maxCount) {
                        value = maxCount;
                        updateValue(value, (value == 0));
                    }

                    // Leading zero not followed by a decimal point: rewrite as integer
                    if (s.length() >= 2 && "0".equals(String.valueOf(s.charAt(0)))
                            && !".".equals(String.valueOf(s.charAt(1)))) {
                        // "05" parses to 5 and is rewritten as "5". Because round truncates,
                        // "00.5" becomes "0".
                        updateValue(value, true);
                    }
                } catch (Exception e) {
                    // Text that does not parse, such as "" or "-", ends up here and is rewritten
                    // through updateValue. It writes "0", or minCount truncated to an int when
                    // minCount is above 0, so clearing the field never leaves it empty.
                    e.printStackTrace();
                    value = 0;
                    updateValue(value, true);
                }

                if (listener != null) {
                    listener.onValueChanged(value);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Clamps current into [minCount, maxCount] and disables the button for any bound reached. With
     * round, the truncated int is written, so 3.7 shows "3"; without round it shows "3.7". The
     * value field changes only through the watcher that setText triggers.
     */
    private void updateValue(float current, boolean round) {
        if (current <= minCount) {
            current = minCount;
            decreaseButton.setEnabled(false);
        } else {
            decreaseButton.setEnabled(true);
        }
        if (current >= maxCount) {
            current = maxCount;
            increaseButton.setEnabled(false);
        } else {
            increaseButton.setEnabled(true);
        }

        editText.setText(round ? String.valueOf((int) current) : String.valueOf(current));
        // Keeps the cursor at the end of the rewritten text while the user is typing.
        if (editText.isFocused()) {
            editText.setSelection(editText.getText().toString().length());
        }
    }

    /**
     * Parses the current text on every call and returns 0 when it does not parse.
     */
    public float getResult() {
        float current = 0;
        try {
            current = Float.parseFloat(editText.getText().toString());
        } catch (Exception e) {
            current = 0;
        }

        return current;
    }

    @Override
    public void onClick(View v) {
        boolean isIncreaseAction = false;
        switch (v.getId()) {
            case R.id.btn_decrease_value:
                break;
            case R.id.btn_increase_value:
                isIncreaseAction = true;
                break;
            default:
                // Clicks from any other view are ignored.
                return;
        }

        applyStep(isIncreaseAction);
    }

    /**
     * The shown value is not clamped again; the new bound applies from the next edit, step or
     * setValue.
     */
    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Like setMaxCount, the new bound applies only from the next update.
     */
    public void setMinCount(float minCount) {
        this.minCount = minCount;
    }

    public void setOnStepperChange(OnStepperChangeListener listener) {
        this.listener = listener;
    }

    public void setStepper(float step) {
        this.step = step;
    }

    public void setValue(float value) {
        // Only 0 is written without a decimal part, so setValue(3) shows "3.0". The value is
        // clamped, and the listener is notified through the text watcher.
        updateValue(value, (value == 0));
    }

    public interface OnStepperChangeListener {
        void onValueChanged(float currentValue);
    }
}
