/*
 * Wraps a read-only list of Goods2 entries in a single object.
 */
package com.alvatec.farmuser.data

class EventGoods(val goods: List<Goods2>)
