/*
 * No fields; instances are recognized purely by their class.
 */
package com.alvatec.farmuser.data;

public final class EventUpdateMissionDetail {
}
