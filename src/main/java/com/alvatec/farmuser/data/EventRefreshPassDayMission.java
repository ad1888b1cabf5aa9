/*
 * No payload; identified purely by its class.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshPassDayMission {
}
