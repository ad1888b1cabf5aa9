/*
 * No state and no behaviour; only the type itself matters.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshHomeBoardQuickChannel {
}
