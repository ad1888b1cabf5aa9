/*
 * Single input row combining an EditText, a hint label above it, a trailing icon and an underline.
 * A text watcher shows the label and icon while there is text. The icon clears the text, or, once
 * setInputType has chosen a password type, switches between masked and visible text. The underline
 * turns blue while the field has focus and gray otherwise. The setters forward text, hint, color,
 * locale, size and font to the child views.
 */
package com.alvatec.farmuser.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.alvatec.farmuser.R;

import java.util.Locale;

public class NBIInputView extends ConstraintLayout {

    /**
     * Icon shown while the text is masked. initViews sets it to the clear icon.
     */
    @DrawableRes
    int btnImage = 0;
    /**
     * Icon shown while a password is visible. It stays 0 until set by setBtnImageSecond or
     * setInputType.
     */
    @DrawableRes
    int btnImageSecond = 0;
    boolean showButton = true;
    boolean showHint = true;
    boolean passwordMode = false;

    TextView hintView;
    public EditText editText;
    ImageView toggleIcon;
    View underline;

    public NBIInputView(Context context) {
        super(context);
        initViews();
    }

    public NBIInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.nbi_input_row, this);
        hintView = view.findViewById(R.id.title_view);
        editText = view.findViewById(R.id.edit_text);
        toggleIcon = view.findViewById(R.id.icon_toggle_item);
        underline = view.findViewById(R.id.line_input);

        btnImage = R.mipmap.ic_input_clear;
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.length() > 0) {
                    if (showHint) {
                        hintView.setVisibility(VISIBLE);
                    }
                    if (showButton) {
                        toggleIcon.setVisibility(VISIBLE);
                    }
                } else {
                    if (showHint) {
                        hintView.setVisibility(GONE);
                    }
                    // In password mode the icon stays visible on an empty field, so visibility can
                    // still be toggled.
                    if (showButton) {
                        toggleIcon.setVisibility(passwordMode ? VISIBLE : GONE);
                    }
                }
            }
        });

        editText.setOnFocusChangeListener((view1, b) -> {
            updateUnderlineColor(view1, b);
        });

        toggleIcon.setOnClickListener((View view1) -> {
            togglePasswordVisibility(view1);
        });

    }

    /**
     * Uses view.isFocused() rather than the listener's flag b.
     */
    private void updateUnderlineColor(View view, boolean b) {
        if (view.isFocused()) {
            underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.nbi_btn_blue));
        } else {
            underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.nbi_med_gray));
        }
    }


    private void togglePasswordVisibility(View view) {
        if (passwordMode) {
            // Identity check against the shared singleton: only a field showing HideReturns is
            // treated as visible. As a result, the first tap after setInputType reveals the text.
            if (this.editText.getTransformationMethod() == android.text.method.HideReturnsTransformationMethod.getInstance()) {
                // password is visible so make it invisible
                this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                this.toggleIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), btnImage));
            } else {
                this.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                this.toggleIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), btnImageSecond));
            }

            // Places the cursor at the end of the text after the switch, and is skipped on an
            // empty field.
            if (ObjectUtils.isNotEmpty(this.editText.getText()) && this.editText.getText().length() > 0) {
                this.editText.setSelection(this.editText.getText().length());
            }
        } else {
            // Outside password mode the icon clears the field, and the watcher then hides the
            // label and icon.
            this.editText.setText(null);
        }
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setShowButton(boolean showBtn) {
        showButton = showBtn;
        // Hides the icon now whatever the flag. With true, the watcher shows it again on the next
        // text change.
        toggleIcon.setVisibility(GONE);
    }

    public void setBtnImage(@DrawableRes int imageId) {
        btnImage = imageId;
        toggleIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), btnImage));
    }

    public void setBtnImageSecond(@DrawableRes int imageId) {
        // Only stored; it takes effect on the next reveal.
        btnImageSecond = imageId;
    }


    public void setHintText(@StringRes int resid) {
        hintView.setText(resid);
        editText.setHint(resid);
    }

    public void setHintText(String msg) {
        hintView.setText(msg);
        editText.setHint(msg);
    }

    public void setHintTextColor(@ColorInt int color) {
        hintView.setTextColor(color);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
        // Compares the variation, alone or combined with its matching class, with the password
        // variation constants.
        int cls = type & InputType.TYPE_MASK_CLASS;
        int var = type & InputType.TYPE_MASK_VARIATION;
        // For example, TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (0x81) splits into class 0x1
        // and variation 0x80 and matches. An email type (0x21) does not match.
        if (((cls == 0 || cls == InputType.TYPE_CLASS_NUMBER) && var == InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                || ((cls == 0 || cls == InputType.TYPE_CLASS_TEXT)
                && (var == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || var == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || var == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD))) {
            // Never reset to false, so a later non-password type leaves the icon acting as a
            // visibility toggle.
            passwordMode = true;
            // After this, the EditText no longer carries R.id.edit_text, so lookups by that id
            // miss it.
            editText.setId(R.id.test_pwd_id);
            // Every password variation, visible-password included, starts masked.
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // The defaults replace both icons only when no second icon was set. A caller that set
            // btnImageSecond keeps its current btnImage, which defaults to the clear icon.
            if (btnImageSecond <= 0) {
                btnImage = R.mipmap.ic_password_hidden;
                btnImageSecond = R.mipmap.ic_password_visible;
            }
        }
    }

    public void setMaxLength(int maxLength) {
        // Negative values are ignored. Otherwise the new filter replaces any filters already set,
        // and 0 blocks all input.
        if (maxLength >= 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    public void setShowHint(boolean showed) {
        showHint = showed;
        // Turning the hint back on shows nothing until the next text change.
        if (!showed) {
            hintView.setVisibility(GONE);
        }
    }

    public void setText(@StringRes int resid) {
        editText.setText(resid);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setTextColor(@ColorInt int color) {
        editText.setTextColor(color);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setTextLocale(Locale locale) {
        hintView.setTextLocale(locale);
        editText.setTextLocale(locale);
    }

    public void setTextSize(int size) {
        // TextView treats this value as scaled pixels.
        editText.setTextSize(size);
    }

    public void setTypeface(Typeface font) {
        hintView.setTypeface(font);
        editText.setTypeface(font);
    }

}
