/*
 * Empty Retrofit interface; FarmRepository creates its proxy during initApis.
 */
package com.alvatec.farmuser.api;

public interface OrderApi {
}
