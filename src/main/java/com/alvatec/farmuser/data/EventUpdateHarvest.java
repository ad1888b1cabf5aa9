/*
 * Empty marker class; it holds no data at all.
 */
package com.alvatec.farmuser.data;

public final class EventUpdateHarvest {
}
