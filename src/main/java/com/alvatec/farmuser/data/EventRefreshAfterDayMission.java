/*
 * Empty type; carries no data beyond its class identity.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshAfterDayMission {
}
