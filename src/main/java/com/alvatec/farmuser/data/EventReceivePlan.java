/*
 * Marker class with no state; identified solely by its type.
 */
package com.alvatec.farmuser.data;

public final class EventReceivePlan {
}
