/*
 * Single-method callback taking an int failure code and a message string.
 */
package com.alvatec.farmuser.data;

public interface HttpFail {

    void onFail(int code, String msg);

}
