/*
 * Carries no data; recognized purely by its class.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshGoods {
}
