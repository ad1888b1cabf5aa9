/*
 * Room entity class annotated with a composite index over owner_user_id and owner_farm_id.
 */
package com.alvatec.farmuser.external.room_sqlite.entity;

import androidx.room.Entity;
import androidx.room.Index;

@Entity(indices = {@Index(value = {"owner_user_id", "owner_farm_id"})})
public class FarmOwnerEntity {
}
