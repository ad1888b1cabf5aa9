/*
 * Stateless class whose only meaning comes from its type.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshEditBoard {
}
