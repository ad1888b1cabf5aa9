/*
 * A node in a nested place tree whose children are the same type. Its picker text is the label for
 * the app's current language, with the other two labels as fallbacks.
 */
package com.alvatec.farmuser.bean;

import com.blankj.utilcode.util.ObjectUtils;
import com.alvatec.farmuser.NBIApplication;
import com.alvatec.farmuser.toolkit.LanguageManager;

import e.a.b.a;

import java.util.ArrayList;

public class NBICountryCityBean implements a {
    public String                            label;
    public String                            labelEn;
    public String                            labelJp;
    public String                            value;
    public String                            code;
    public String                            lat;
    public String                            lng;
    public ArrayList<NBICountryCityBean> children;

    @Override
    public String getPickerViewText() {
        // Builds a new LanguageManager from the application context on every call, so the text
        // follows language changes without any cached state.
        LanguageManager language = new LanguageManager(NBIApplication.Companion.getContext());
        // Prefer the label of the current language, then fall back to the others
        switch (language.getLanguageCode()) {
            case 1:
                // For example, with code 1, an empty label and a labelEn of "Tokyo", this returns
                // "Tokyo". If all three labels are empty, it returns labelJp.
                return ObjectUtils.isEmpty(label) ? ((ObjectUtils.isEmpty(labelEn)) ? labelJp : labelEn) : label;
            case 2:
                return ObjectUtils.isEmpty(labelEn) ? ((ObjectUtils.isEmpty(label)) ? labelJp : label) : labelEn;
            case 3:
                return ObjectUtils.isEmpty(labelJp) ? ((ObjectUtils.isEmpty(label)) ? labelEn : label) : labelJp;
        }
        // A code other than 1, 2 or 3 returns label with no fallback, even when label is empty.
        return label;
    }
}
