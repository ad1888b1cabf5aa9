/*
 * Empty class; its type is the only information carried.
 */
package com.alvatec.farmuser.data;

public final class EventUpdateToken {
}
