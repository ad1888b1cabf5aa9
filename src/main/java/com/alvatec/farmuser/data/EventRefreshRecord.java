/*
 * Empty class; any instance equals any other in content.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshRecord {
}
