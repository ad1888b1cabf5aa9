/*
 * Marker type with no fields; all meaning comes from its class.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshListSpec {
}
