/*
 * Fieldless class distinguished solely by its type.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshUserPlan {
}
