/*
 * Empty class; nothing is stored, only the type matters.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshMonitor {
}
