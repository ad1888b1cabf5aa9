/*
 * Failure callback for a farm update, given an Int code. It logs the code, opens the main activity
 * with a flag saying whether login should open, finishes the launch activity, and returns true.
 */
package com.alvatec.farmuser.ui.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.ke

internal class UpdateFarmFailureHandler(
    private val extras: Bundle?,
    private val activity: NBILaunchActivity,
) : (Int) -> Boolean {
    override fun invoke(entity: Int): Boolean {
        ke("更新Farms失败:$entity")
        if (extras == null) {
            activity.launchActivityWithBundleAndFinish(
                NBIMainActivity::class.java,
                bundleOf("KEY_need_open_login" to !Cache.isUserLogged())
            )
        } else {
            // When extras exist, that same bundle is changed and passed on.
            extras.putBoolean("KEY_need_open_login", !Cache.isUserLogged())
            activity.launchActivityWithBundleAndFinish(NBIMainActivity::class.java, extras)
        }
        return true
    }
}
