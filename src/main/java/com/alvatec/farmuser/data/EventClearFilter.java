/*
 * Stateless marker type with no fields; its class alone identifies it.
 */
package com.alvatec.farmuser.data;

public final class EventClearFilter {
}
