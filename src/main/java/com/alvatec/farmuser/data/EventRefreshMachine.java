/*
 * Empty, stateless class; its type is the only content.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshMachine {
}
