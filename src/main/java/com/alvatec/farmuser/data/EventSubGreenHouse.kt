/*
 * Wraps a list of SubGreenHouse entries in a single object.
 */
package com.alvatec.farmuser.data

class EventSubGreenHouse(val houses: List<SubGreenHouse>)
