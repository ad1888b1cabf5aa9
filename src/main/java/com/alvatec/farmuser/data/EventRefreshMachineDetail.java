/*
 * Fieldless marker type; every instance is interchangeable with another.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshMachineDetail {
}
