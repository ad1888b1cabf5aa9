/*
 * Empty marker class; only its type carries meaning, it holds no state.
 */
package com.alvatec.farmuser.data;

public final class EventCameraSuccess {
}
