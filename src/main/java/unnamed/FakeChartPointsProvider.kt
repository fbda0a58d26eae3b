package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.trading.models.common.CommonChartEntriesHistoryPoint
import kotlin.math.abs

/**
 * Only getHistoryCandles is replaced; every other member of RequestCandlesHistoryUseCase goes to the
 * wrapped use case.
 */
class FakeChartPointsProvider(
  private val fakeChartPointsUseCaseBase: FakeChartPointsUseCase,
  private val requestCandlesHistoryUseCase: RequestCandlesHistoryUseCase,
) : RequestCandlesHistoryUseCase by requestCandlesHistoryUseCase {
  override suspend fun getHistoryCandles(
    asset: String,
    from: Long,
    to: Long,
    period: Int,
  ): CommonResult<List<CommonChartEntriesHistoryPoint>> {
    var currentPrice = fakeChartPointsUseCaseBase.lastPrice
    val currentPoint = System.currentTimeMillis()
    // One point per unit of span, in either bound order: from=100, to=40 gives 60 points. Equal
    // bounds give an empty list.
    val elements = abs(from - to).toInt()
    // Points step back from now, each one generated from the previous price
    val dataPoints = List(elements) {
      // Point i sits i+1 update intervals before now, so timestamps fall as the index grows.
      val actualTimeMillis = currentPoint -
        UPDATE_INTERVAL.inWholeMilliseconds * (it + 1)
      val point = fakeChartPointsUseCaseBase.run {
        generatePoint(this, lastPrice, currentPrice, "123").value
      }
      currentPrice = point.toDouble()
      CommonChartEntriesHistoryPoint(actualTimeMillis, actualTimeMillis, point, 0.0, 0f, 0f)
    }
    return ResultOk(dataPoints)
  }
}
