/*
 * Fieldless marker type whose meaning is its class alone.
 */
package com.alvatec.farmuser.data;

public final class EventUpdatePushFarming {
}
