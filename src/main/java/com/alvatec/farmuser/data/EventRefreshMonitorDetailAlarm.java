/*
 * Stateless marker with no members beyond the implicit constructor.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshMonitorDetailAlarm {
}
