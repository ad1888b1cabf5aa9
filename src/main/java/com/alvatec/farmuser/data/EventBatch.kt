/*
 * Pairs a string id with an optional ItemBatch, which may be null.
 */
package com.alvatec.farmuser.data

class EventBatch(val id: String, val batch: ItemBatch?)
