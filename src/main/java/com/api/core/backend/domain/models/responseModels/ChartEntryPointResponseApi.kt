/*
 * Contract for a response that may hold one chart entry point, or null when it has none.
 */
package com.api.core.backend.domain.models.responseModels

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint

interface ChartEntryPointResponseApi {
    fun getEntryPoint(): CommonChartEntryPoint?
}
