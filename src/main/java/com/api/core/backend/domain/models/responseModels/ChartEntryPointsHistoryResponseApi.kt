/*
 * Marks a response whose result data is a list of historical chart entry points.
 */
package com.api.core.backend.domain.models.responseModels

import com.api.core.backend.repositories.trading.models.common.CommonChartEntriesHistoryPoint

import unnamed.ResultData

interface ChartEntryPointsHistoryResponseApi : ResultData<List<CommonChartEntriesHistoryPoint>>
