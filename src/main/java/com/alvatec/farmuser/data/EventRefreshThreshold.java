/*
 * No fields or methods; its type is its whole meaning.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshThreshold {
}
