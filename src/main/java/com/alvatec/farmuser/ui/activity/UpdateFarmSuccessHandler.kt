/*
 * Success callback for a farm update. It shows loading on the launch activity, logs the result,
 * then opens the main activity with the login-needed flag and finishes the launch activity.
 */
package com.alvatec.farmuser.ui.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.ke

internal class UpdateFarmSuccessHandler(
    private val activity: NBILaunchActivity,
    private val extras: Bundle?,
) : (Any?) -> Unit {
    override fun invoke(entity: Any?) {
        activity.showLoading()
        ke("更新Farms成功:$entity")
        if (extras == null) {
            activity.launchActivityWithBundleAndFinish(
                NBIMainActivity::class.java,
                bundleOf("KEY_need_open_login" to !Cache.isUserLogged())
            )
        } else {
            // Puts the flag into the caller's own bundle, so other keys it holds also reach the
            // main activity.
            extras.putBoolean("KEY_need_open_login", !Cache.isUserLogged())
            activity.launchActivityWithBundleAndFinish(NBIMainActivity::class.java, extras)
        }
    }
}
