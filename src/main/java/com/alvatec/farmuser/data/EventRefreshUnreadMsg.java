/*
 * Holds nothing; only its class identity carries meaning.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshUnreadMsg {
}
