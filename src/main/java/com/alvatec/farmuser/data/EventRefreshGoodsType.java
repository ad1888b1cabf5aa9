/*
 * Marker type without fields, methods or constructor arguments.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshGoodsType {
}
