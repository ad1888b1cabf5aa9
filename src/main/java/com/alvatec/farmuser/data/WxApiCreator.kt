/*
 * Creates an IWXAPI through WXAPIFactory, using the scope's Context and the app id held in
 * AppUtils.wechatAppId.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.AppUtils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.koin.core.e.a
import org.koin.core.scope.Scope

/**
 * 微信API工厂
 */
internal object WxApiCreator : Function2<Scope, a, IWXAPI> {
    /**
     * Each call asks the factory for an API object, and the second argument is ignored.
     */
    override fun invoke(scope: Scope, parameters: a): IWXAPI =
        WXAPIFactory.createWXAPI(scope.get<Context>(), AppUtils.wechatAppId, false)
}
