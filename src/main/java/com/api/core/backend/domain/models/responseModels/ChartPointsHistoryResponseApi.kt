/*
 * Marks a response whose result data is a list of plain chart entry points.
 */
package com.api.core.backend.domain.models.responseModels

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint

import unnamed.ResultData

interface ChartPointsHistoryResponseApi : ResultData<List<CommonChartEntryPoint>>
