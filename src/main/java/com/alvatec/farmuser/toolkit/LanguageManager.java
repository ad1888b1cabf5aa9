/*
 * Maps a saved language preference to a Locale and to a numeric language code. When the preference
 * is unset or 0, both follow the system locale.
 */
package com.alvatec.farmuser.toolkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import com.alvatec.farmuser.NBIApplication;

import java.util.Locale;

/**
 * 语言判定：持久化选择优先，否则跟随系统。
 */

public class LanguageManager {

    /**
     * resolveLocale reads preferences through this context.
     */
    private final Context context;
    private PreferenceHelper prefs;

    public LanguageManager(Context context) {
        // 注意：传入 Context 建议为 ApplicationContext，避免 Activity 泄漏
        this.context = context;
    }

    /**
     * 返回“当前应该生效的 Locale”
     * 优先级：
     *  1) 持久化选择（save_language）
     *  2) 跟随系统
     */
    @NonNull
    private Locale resolveLocale() {
        // The instance fetched through the application context is always replaced on the next line
        // by one from the constructor's context.
        if (prefs == null) prefs = PreferenceHelper.getInstance(NBIApplication.Companion.getContext());
        prefs = PreferenceHelper.getInstance(context);

        // 偏好：-1=未设置(跟随系统)，0=跟随系统，1=简体，2=英文，3=日文
        int saved = prefs.getInt("save_language", -1);

        // 0 => 跟随系统（直接返回系统默认 Locale）
        if (saved == 0) {
            return getSystemLocale();
        }

        // 2 => 英文
        if (saved == 2) {
            return Locale.ENGLISH;
        }

        // 1 => 简体中文
        if (saved == 1) {
            return Locale.SIMPLIFIED_CHINESE;
        }

        // 3 => 日文
        if (saved == 3) {
            return Locale.JAPANESE;
        }

        // -1（未设置） => 跟随系统
        if (saved == -1) {
            return getSystemLocale();
        }

        // 其余情况兜底为简体中文
        warmUpLocale(getSystemLocale());
        return Locale.SIMPLIFIED_CHINESE;
    }

    /**
     * 获取系统语言（考虑兼容性）
     */
    @SuppressLint("AnnotateVersionCheck")
    @NonNull
    public static Locale getSystemLocale() {
        // API 24 and later read the first entry of the default LocaleList; earlier versions use
        // Locale.getDefault().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleList.getDefault().get(0);
        } else {
            return Locale.getDefault();
        }
    }

    /**
     * 读取 Locale 的语言与国家，结果未使用
     */
    private void warmUpLocale(@NonNull Locale locale) {
        locale.getLanguage();
        locale.getCountry();
    }

    /**
     * 返回应用语言代码：已保存的非 0 选择直接返回，否则按当前 Locale 推断（1=简体，2=英文，3=日文）
     */
    public int getLanguageCode() {
        if (prefs == null) prefs = PreferenceHelper.getInstance(NBIApplication.Companion.getContext());
        int code = prefs.getInt("save_language", -1);
        // Any saved value other than -1 and 0 is returned unchanged, even one outside 1 to 3.
        if (code != -1 && code != 0) {
            return code;
        }

        // Reached for a saved -1 or 0, so the locale's language prefix picks the code: en_US gives
        // 2, ja_JP gives 3 and fr_FR falls through to 1.
        Locale L = resolveLocale();
        if (L.getLanguage().startsWith("cn")) return 1;
        if (L.getLanguage().startsWith("en")) return 2;
        if (L.getLanguage().startsWith("ja")) return 3;
        // Unmatched languages default to 1, so this method never returns -1 or 0.
        return 1;
    }
}
