/*
 * An interface without methods; it defines no requests to send.
 */
package com.alvatec.farmuser.api;

public interface ShopService {

}
