/*
 * Marker interface that adds nothing to Serializable.
 */
package com.alvatec.farmuser.bean;

import java.io.Serializable;

public interface NBIBaseBean extends Serializable {
}
