package com.alvatec.farmuser.external.chart

/**
 * One point of a line series.
 */
interface MPLineChartData : MPChartData
