/*
 * Fieldless type whose only meaning lies in its class.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshReadMsg {
}
