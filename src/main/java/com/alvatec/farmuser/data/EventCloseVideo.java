/*
 * No fields or methods; instances differ only by their class identity.
 */
package com.alvatec.farmuser.data;

public final class EventCloseVideo {
}
