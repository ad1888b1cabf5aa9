/*
 * Empty marker; it holds nothing beyond its class identity.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshListDevice {
}
