/*
 * Collects a four-slot code from a hidden EditText and shows each entry in its own digit view
 * above an underline. Each non-empty text change is appended to the codes list and the field is
 * emptied at once. The delete key pops the last entry. After each change, refreshDigits redraws
 * the four slots and updateUnderlines highlights the slot the next entry will fill. When the
 * fourth entry arrives, the listener receives the joined code.
 */
package com.alvatec.farmuser.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alvatec.farmuser.R;

import java.util.ArrayList;
import java.util.List;

public class NBICodeTextView extends FrameLayout {
    private TextView digitView1;
    private TextView digitView2;
    private TextView digitView3;
    private TextView digitView4;

    private View underline1;
    private View underline2;
    private View underline3;
    private View underline4;

    private EditText editText;

    /**
     * Entries in the order typed. There are never more than four, since additions stop at four and
     * deletes only run while the list is non-empty.
     */
    private List<String> codes = new ArrayList<>();

    private int highlightColor = 0;
    private int normalColor = 0;

    /**
     * Optional, and checked for null before each call.
     */
    private CodeInputListener inputListener = null;


    public NBICodeTextView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public NBICodeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NBICodeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initListeners() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field below fires this watcher again with empty text, so that
                // nested call returns here without adding an entry.
                if (s == null || s.length() <= 0) {
                    return;
                }
                editText.setText("");
                // Input past the fourth entry is dropped, though the field is still emptied.
                if (codes.size() < 4) {
                    codes.add(s.toString());
                    refreshDigits();
                }
            }
        });

        editText.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the key press, not the release, removes an entry. With an empty list the
                // key is returned unconsumed, so the EditText handles it.
                if (keyCode == KeyEvent.KEYCODE_DEL
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && codes.size() > 0) {
                    codes.remove(codes.size() - 1);
                    refreshDigits();
                    return true;
                }
                return false;
            }
        });
        // Sets the starting state: with no entries, the first underline is highlighted.
        updateUnderlines();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.nbi_code_view, this);
        editText = (EditText) view.findViewById(R.id.edit_texts);

        digitView1 = view.findViewById(R.id.digit_view_1);
        underline1 = view.findViewById(R.id.line1);
        digitView2 = view.findViewById(R.id.digit_view_2);
        underline2 = view.findViewById(R.id.line2);
        digitView3 = view.findViewById(R.id.digit_view_3);
        underline3 = view.findViewById(R.id.line3);
        digitView4 = view.findViewById(R.id.digit_view_4);
        underline4 = view.findViewById(R.id.line4);

        // The colors must be loaded before initListeners runs, because it ends with
        // updateUnderlines, which paints with them.
        normalColor = ContextCompat.getColor(getContext(), R.color.nbi_image_text_gray);
        highlightColor = ContextCompat.getColor(getContext(), R.color.nbi_btn_blue);

        initListeners();
    }

    /**
     * The highlighted underline is the one at index codes.size(), which is the next slot to fill.
     * For example, two entries highlight the third underline, and four entries highlight none.
     */
    private void updateUnderlines() {
        if (codes.size() == 0) {
            underline1.setBackgroundColor(highlightColor);
            underline2.setBackgroundColor(normalColor);
            underline3.setBackgroundColor(normalColor);
            underline4.setBackgroundColor(normalColor);
        } else if (codes.size() == 1) {
            underline1.setBackgroundColor(normalColor);
            underline2.setBackgroundColor(highlightColor);
            underline3.setBackgroundColor(normalColor);
            underline4.setBackgroundColor(normalColor);
        } else if (codes.size() == 2) {
            underline1.setBackgroundColor(normalColor);
            underline2.setBackgroundColor(normalColor);
            underline3.setBackgroundColor(highlightColor);
            underline4.setBackgroundColor(normalColor);
        } else if (codes.size() == 3) {
            underline1.setBackgroundColor(normalColor);
            underline2.setBackgroundColor(normalColor);
            underline3.setBackgroundColor(normalColor);
            underline4.setBackgroundColor(highlightColor);
        } else {
            underline1.setBackgroundColor(normalColor);
            underline2.setBackgroundColor(normalColor);
            underline3.setBackgroundColor(normalColor);
            underline4.setBackgroundColor(normalColor);
        }
    }

    /**
     * Slots beyond the current count get empty text, so a deleted entry disappears from its view.
     */
    private void refreshDigits() {
        String text1 = "";
        String text2 = "";
        String text3 = "";
        String text4 = "";

        if (codes.size() >= 1) {
            text1 = codes.get(0);
        }
        if (codes.size() >= 2) {
            text2 = codes.get(1);
        }
        if (codes.size() >= 3) {
            text3 = codes.get(2);
        }
        // The listener is called before the digit views are updated. It fires on reaching four
        // entries, and fires again after a delete followed by a new entry.
        if (codes.size() >= 4) {
            text4 = codes.get(3);
            if (inputListener != null) {
                inputListener.onCodeEntered(getCode());
            }
        }

        digitView1.setText(text1);
        digitView2.setText(text2);
        digitView3.setText(text3);
        digitView4.setText(text4);

        updateUnderlines();
    }

    /**
     * Joins the entries in typed order and returns an empty string when none are entered.
     */
    public String getCode() {
        StringBuilder code = new StringBuilder();
        for (String part: codes) {
            code.append(part);
        }
        return code.toString();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setOnInputListener(CodeInputListener listener) {
        this.inputListener = listener;
    }

    public interface CodeInputListener {
        void onCodeEntered(String code);
    }
}
