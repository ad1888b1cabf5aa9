package com.alvatec.farmuser.data

/**
 * houses is a mutable list, so holders can add or remove entries.
 */
class EventSubGreenHouse(val houses: MutableList<SubGreenHouse>)
