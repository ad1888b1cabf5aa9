/*
 * Empty class used only for its distinct type identity.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshHomeBoard {
}
