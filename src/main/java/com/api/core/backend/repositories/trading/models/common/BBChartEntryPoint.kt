/*
 * Groups three CommonChartEntryPoint values, up, low and mid, into one chart point.
 */
package com.api.core.backend.repositories.trading.models.common

internal data class BBChartEntryPoint(
    private var up: CommonChartEntryPoint,
    private var low: CommonChartEntryPoint,
    private var mid: CommonChartEntryPoint
)
