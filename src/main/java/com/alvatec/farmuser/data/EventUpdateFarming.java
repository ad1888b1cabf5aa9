/*
 * Stateless class with no members; only its type carries meaning.
 */
package com.alvatec.farmuser.data;

public final class EventUpdateFarming {
}
