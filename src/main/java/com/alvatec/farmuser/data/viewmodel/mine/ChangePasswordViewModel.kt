/*
 * Checks a password-change form held in three LiveData fields and, only when every check passes,
 * sends the old and new passwords to the repository inside viewModelScope. The checks run in
 * order, and the first failure shows a toast and returns, so the observer is never called in that
 * case.
 */
package com.alvatec.farmuser.data.viewmodel.mine

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.RegexUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.toast

class ChangePasswordViewModel(
    val repository: Repository,
    val context: Context
) : ViewModel() {

    val oldPassword = MutableLiveData<String>()
    val newPassword = MutableLiveData<String>()
    val repeatPassword = MutableLiveData<String>()

    fun changePassword(observer: Observer<Any>) {
        val oldPW = oldPassword.value
        if (oldPW.isNullOrEmpty()) {
            toast(R.string.old_password_empty)
            return
        }
        val newPW = newPassword.value
        if (newPW.isNullOrEmpty()) {
            toast(R.string.new_password_empty)
            return
        }
        // 6 to 20 characters, not made only of digits, only of letters or only of other characters
        if (!RegexUtils.isMatch("^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,20}$", newPW)) {
            // For example, "abc123" passes, while "123456", "abcdef" and "!@#$%^" each fail a
            // lookahead and "ab12" fails the 6 to 20 length.
            toast(R.string.alter_password)
            return
        }
        val repeat = repeatPassword.value
        if (repeat.isNullOrEmpty()) {
            toast(R.string.sure_password_empty)
            return
        }
        // This is an exact string comparison, and it runs only after the new password has passed
        // the pattern.
        if (repeat != newPW) {
            toast(R.string.pwd_not_same)
            return
        }
        viewModelScope.safeLaunch(observer) {
            repository.changePassword(oldPW, newPW)
        }
    }

    fun showTips(): Boolean {
        // True only when the language resource resolves to the same text as app_language_zh in
        // this context.
        return context.getString(R.string.language) == context.getString(R.string.app_language_zh)
    }

}
