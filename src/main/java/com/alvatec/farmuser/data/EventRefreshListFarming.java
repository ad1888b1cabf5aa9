/*
 * Stateless type with no members; identified by class alone.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshListFarming {
}
