/*
 * Room entity annotated with an index on id plus a composite owner_user_id, owner_farm_id index.
 */
package com.alvatec.farmuser.external.room_sqlite.entity;

import androidx.room.Entity;
import androidx.room.Index;

@Entity(indices = {@Index(value = "id"), @Index(value = {"owner_user_id", "owner_farm_id"})})
public class IdFarmOwnerEntity {
}
