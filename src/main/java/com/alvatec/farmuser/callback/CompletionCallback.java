/*
 * Single-method callback whose onComplete takes no arguments and returns nothing.
 */
package com.alvatec.farmuser.callback;

public interface CompletionCallback {

    void onComplete();
}
