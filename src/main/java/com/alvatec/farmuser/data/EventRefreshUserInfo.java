/*
 * Empty type with no members beyond the default constructor.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshUserInfo {
}
