/*
 * Empty class whose instances carry no distinguishing data.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshListReport {
}
