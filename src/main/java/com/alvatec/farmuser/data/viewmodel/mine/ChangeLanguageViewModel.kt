/*
 * Offers a fixed list of language choices, applies a chosen code through Language, and sends the
 * language string from the app's resources to the repository inside viewModelScope.
 */
package com.alvatec.farmuser.data.viewmodel.mine

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Language
import com.alvatec.farmuser.data.LanguageItem
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

class ChangeLanguageViewModel(
    val repository: Repository,
    val language: Language,
    val app: Application
) : ViewModel() {

    fun getLanguages(observer: Observer<List<LanguageItem>>) {
        // Each entry pairs a display string resource with a code, and onSuccess is called at once
        // with no repository call.
        observer.onSuccess(mutableListOf(
            LanguageItem(R.string.language_default, "DEFAULT"),
            LanguageItem(R.string.language_zh_cn, "ZH_CN"),
            LanguageItem(R.string.language_en, "EN"),
            LanguageItem(R.string.language_jp, "JP")

        ))
    }

    fun setLang(observer: Observer<Any>) {
        // The value comes from the currently resolved resources, so it follows whichever locale is
        // active when this runs.
        val lang = app.getString(R.string.language)
        viewModelScope.safeLaunch(observer) { repository.setLang(lang) }
    }

    fun updateLanguage(lang: String?) {
        language.updateLanguage(lang)
        language.update(app)
    }


}
