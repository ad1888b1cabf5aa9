/*
 * Fieldless marker class; instances are interchangeable with one another.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshFarming {
}
