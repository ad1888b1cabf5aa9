/*
 * Empty class with no state; its type is its only content.
 */
package com.alvatec.farmuser.data;

public final class EventDeleteGoods {
}
