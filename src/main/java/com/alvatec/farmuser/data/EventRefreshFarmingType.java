/*
 * Empty class; every instance is identical, only its type matters.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshFarmingType {
}
