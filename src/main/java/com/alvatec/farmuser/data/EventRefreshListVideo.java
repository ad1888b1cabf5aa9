/*
 * No members; instances differ from other types only by class.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshListVideo {
}
