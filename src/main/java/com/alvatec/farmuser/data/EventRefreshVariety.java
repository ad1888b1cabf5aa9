/*
 * Empty marker type; nothing is stored in it.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshVariety {
}
