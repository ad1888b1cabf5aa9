/*
 * Handles WeChat OpenSDK callbacks in an Activity. sendAuth sends an auth request, and WeChat
 * later opens this activity; onCreate and onNewIntent pass the intent to IWXAPI.handleIntent,
 * which calls onResp. A successful SendAuth response is wrapped in AuthResult and published
 * through LiveDataRegistry.liveDataMap under the AuthResult class key, so observers registered
 * there receive the code. The activity finishes after each response and whenever handleIntent
 * rejects the intent or throws.
 */
package com.alvatec.farmuser.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信授权回调
 */
class WXEntryActivity: Activity(), IWXAPIEventHandler {

    class AuthResult(
        val code:String,
    )

    companion object{
        /**
         * Fills a SendAuth.Req with the scope (default "snsapi_userinfo") and state, then sends
         * it. The outcome arrives later through onResp, not from this call.
         */
        fun sendAuth(api: IWXAPI, state:String, scope:String = "snsapi_userinfo"){
            val req = SendAuth.Req()
            req.scope = scope
            req.state= state
            api.sendReq(req)
        }
    }

    /**
     * Assigned in onCreate; onNewIntent uses it and so depends on onCreate having run first.
     */
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, AppUtils.wechatAppId, false)
        try {
            val intent = intent
            // A false result means the intent was not a callback the SDK could dispatch, so the
            // activity closes without showing anything.
            if (!api.handleIntent(intent, this)) {
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see the newest callback.
        setIntent(intent)
        try {
            if (!api.handleIntent(intent, this)) {
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }

    }

    override fun onReq(req: BaseReq) {
    }

    /**
     * Only ERR_OK with a SendAuth.Resp produces an AuthResult. Cancel and denial only pass a
     * message to kd, and other codes do nothing before finish.
     */
    override fun onResp(resp: BaseResp) {
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_USER_CANCEL -> kd("用户取消授权")
            BaseResp.ErrCode.ERR_AUTH_DENIED -> kd("用户拒绝授权")
            BaseResp.ErrCode.ERR_OK -> {
                kd("用户同意")
                when (resp) {
                    is SendAuth.Resp -> {
                        val result = AuthResult(resp.code)
                        // Publish the auth result to the shared LiveData registered for AuthResult
                        val registry = LiveDataRegistry
                        // An existing entry is updated with postValue, which delivers
                        // asynchronously on the main thread; nothing is posted if the cast yields
                        // null. A missing entry gets a new MutableLiveData whose value is set
                        // before registration, so a later observer still sees the code.
                        if (registry.liveDataMap.containsKey(AuthResult::class.java)) {
                            val data = registry.liveDataMap[AuthResult::class.java] as MutableLiveData<AuthResult>?
                            data?.postValue(result)
                        } else {
                            val data = MutableLiveData<AuthResult>()
                            data.value = result
                            registry.liveDataMap[AuthResult::class.java] = data
                        }
                    }
                    else -> {}
                }
            }
            else -> {

            }
        }
        // Runs for every response code, so the activity never stays open after a callback.
        finish()
    }

}
