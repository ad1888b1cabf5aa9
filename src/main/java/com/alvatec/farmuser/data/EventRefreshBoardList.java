/*
 * Empty marker type; holds nothing and exposes nothing.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshBoardList {
}
