/*
 * Delegates everything to the wrapped ChartDataSource except subscribe. Subscribe returns a flow
 * that emits a synthetic price point every UPDATE_INTERVAL while active is true. Each point is
 * built from the previous emitted price, and that price is stored back in lastPrice, so a new
 * collection continues from where the last one stopped.
 */
package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Random
import kotlin.time.Duration.Companion.milliseconds

class FakeChartPointsUseCaseBase(

    private val subscribeToValueUpdatesUseCase: ChartDataSource,

) : ChartDataSource by subscribeToValueUpdatesUseCase {

    var lastPrice: Double = 1.0517
        private set

    private var active: Boolean = true

    override suspend fun subscribe(id: String): Flow<CommonChartEntryPoint> {
        return flow {
            active = true
            while (active) {

                val point: CommonChartEntryPoint = generatePoint(this@FakeChartPointsUseCaseBase, startPrice, lastPrice, id)

                lastPrice = point.valueDouble

                emit(point)

                delay(UPDATE_INTERVAL)
            }
        }
    }
}

private val startPrice: Double = 1.0517

internal val UPDATE_INTERVAL = 700.milliseconds

internal fun generatePoint(useCase: FakeChartPointsUseCaseBase, startPrice: Double, lastPrice: Double,index: String): CommonChartEntryPoint {
    val time = System.currentTimeMillis()

    val baseVolatility = 0.000005
    val maxStepPips = 0.0015

    val random = Random()

    // nextGaussian has mean 0, so this noise is centred on -baseVolatility with a standard
    // deviation of 2 * baseVolatility.
    val microNoise = random.nextGaussian() * baseVolatility * 2 - baseVolatility
    // тянет цену обратно к стартовой
    val driftCorrection = (startPrice - lastPrice) / maxStepPips
    // Example: lastPrice 1.0502 gives (1.0517 - 1.0502) / 0.0015 = 1.0, which is the full upward
    // correction; any gap of 0.0015 or more saturates at ±1.
    val correctionStrength = driftCorrection.coerceIn(-1.0, 1.0)

    val step = microNoise + correctionStrength * maxStepPips
    // Only upward steps are capped, at baseVolatility. Downward steps keep their full size.
    val stepLimited = step.coerceAtMost(baseVolatility)

    val price = lastPrice + stepLimited

    return CommonChartEntryPoint(
        activeId = index,
        timeMillis = time,
        value = price.toFloat(),
        valueDouble = price,
        candleId = time
    )
}
