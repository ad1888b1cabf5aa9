/*
 * Fieldless class; any instance is equivalent to any other.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshListControlDevice {
}
