/*
 * Empty marker class; instances hold no state at all.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshMonitorDetailHouse {
}
