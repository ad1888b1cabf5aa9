/*
 * Empty marker type carrying no data of its own.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshTodayMission {
}
