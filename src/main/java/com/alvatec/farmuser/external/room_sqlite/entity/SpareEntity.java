/*
 * Empty class marked as a Room table by its Entity annotation.
 */
package com.alvatec.farmuser.external.room_sqlite.entity;

import androidx.room.Entity;

@Entity
public class SpareEntity {
}
