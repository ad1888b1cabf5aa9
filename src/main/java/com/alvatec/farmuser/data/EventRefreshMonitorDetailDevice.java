/*
 * Carries no fields; its type alone distinguishes it.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshMonitorDetailDevice {
}
