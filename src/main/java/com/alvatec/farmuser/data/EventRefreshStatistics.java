/*
 * Stateless marker; it stores and exposes nothing.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshStatistics {
}
