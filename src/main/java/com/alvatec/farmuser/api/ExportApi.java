/*
 * Empty Retrofit service interface; FarmRepository obtains its proxy in initApis.
 */
package com.alvatec.farmuser.api;

public interface ExportApi {
}
