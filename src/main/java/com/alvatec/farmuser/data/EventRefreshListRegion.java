/*
 * Carries no payload; its type is the only information.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshListRegion {
}
