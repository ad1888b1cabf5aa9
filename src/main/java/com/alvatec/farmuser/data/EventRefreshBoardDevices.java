/*
 * No members at all; its class alone distinguishes it.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshBoardDevices {
}
