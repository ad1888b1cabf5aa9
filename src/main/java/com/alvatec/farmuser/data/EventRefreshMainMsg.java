/*
 * Holds no data; recognized only through its class identity.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshMainMsg {
}
