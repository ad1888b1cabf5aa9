/*
 * Holds five nullable id strings. getData copies each one into a new Bundle under a key matching
 * its field name, so a null id is stored as a null entry.
 */
package com.alvatec.farmuser.data

import android.os.Bundle

data class PushData(
        var scene_id: String?,
        var farm_id: String?,
        var plan_id: String?,
        var msg_id: String?,
        var recovery_id: String?
) {
    fun getData(): Bundle {
        val bundle = Bundle()
        bundle.putString("scene_id", scene_id)
        bundle.putString("farm_id", farm_id)
        bundle.putString("plan_id", plan_id)
        bundle.putString("msg_id", msg_id)
        bundle.putString("recovery_id", recovery_id)
        return bundle
    }
}
