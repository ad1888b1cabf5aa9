package com.alvatec.farmuser.wxapi

/**
 * The token answer of WeChat's OAuth access_token request.
 */
data class WXAccessTokenBean(
    var access_token: String?,
    var expires_in: Int,
    var refresh_token: String?,
    var openid: String?,
    var scope: String?,
    var unionid: String?
)
