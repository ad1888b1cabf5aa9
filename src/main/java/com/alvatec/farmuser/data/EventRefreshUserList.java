/*
 * Marker class; no fields, no behaviour, type only.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshUserList {
}
