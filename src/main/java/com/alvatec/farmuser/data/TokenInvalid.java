package com.alvatec.farmuser.data;

/**
 * Token 已失效
 */
public final class TokenInvalid {
}
