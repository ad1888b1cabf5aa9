/*
 * Holds day and night thresholds, both in the ThresholdsDay shape.
 */
package com.alvatec.farmuser.data

data class Thresholds(
        var day: ThresholdsDay?,
        var night: ThresholdsDay?
)
