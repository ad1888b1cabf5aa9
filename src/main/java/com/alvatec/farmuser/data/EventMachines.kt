/*
 * A data class wrapping an optional Machine list, so equality compares the lists.
 */
package com.alvatec.farmuser.data

data class EventMachines(val machine: List<Machine>?)
