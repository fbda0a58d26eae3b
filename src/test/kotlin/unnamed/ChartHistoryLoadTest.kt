package unnamed

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.trading.models.common.CommonChartEntriesHistoryPoint
import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chart's history loader over the onboarding's fake points, built the way AppComponentImpl's switching factories build them. */
@RunWith(RobolectricTestRunner::class)
class ChartHistoryLoadTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private fun <T : Any> given(value: T) = Provider<T> { value }

    /** The fake points replace the live source and the candle requests, so neither is reached. */
    private val source = object : ChartDataSource {
        override suspend fun subscribe(assetId: String): Flow<CommonChartEntryPoint> = error("not taken")
        override suspend fun subscribeWithHistory(request: CalculationRequest, historySize: Int): Flow<List<CommonChartEntryPoint>> = error("not taken")
        override suspend fun subscribeCandlesWithClosedValueHistory(request: CalculationRequest, historySize: Int): Flow<List<CommonChartEntryPoint>> = error("not taken")
    }
    private val requests = object : RequestCandlesHistoryUseCase {
        override suspend fun request(
            assetName: String, fromTimeInSecs: Long, toTimeInSecs: Long, candleDurationInSecs: Int, addedNewCandle: Boolean, candlesExtraDuration: Int,
        ): CommonResult<List<CommonChartEntriesHistoryPoint>> = error("not taken")
        override suspend fun getHistoryCandles(assetId: String, toId: Long, fromId: Long, timeFrame: Int): CommonResult<List<CommonChartEntriesHistoryPoint>> = error("not taken")
        override suspend fun getHistoryPoints(assetId: String, toId: Long, fromId: Long, timeFrame: Int): CommonResult<List<CommonChartEntryPoint>> = error("not taken")
    }
    private val fakePoints = ScopedFactory<FakeChartPointsUseCaseBase>(given(source), 23)
    private val fakeCandles = CompositeFactory<FakeChartPointsProvider>(fakePoints, given(requests), 1)

    @Test
    fun fakePointsWalkFromTheStartPriceAndFakeHistoryHasOnePointPerId() = runBlocking {
        val points = fakePoints.get()
        val point = points.subscribe("EURUSD").first()
        assertEquals("EURUSD", point.activeId)
        assertEquals(point.timeMillis, point.candleId)
        assertEquals(1.0517, point.valueDouble, 0.001)
        assertEquals(point.valueDouble, points.lastPrice, 0.0)

        val history = (fakeCandles.get().getHistoryCandles("EURUSD", 100, 40, 1) as ResultOk).result
        assertEquals(60, history.size)
        assertTrue(history.zipWithNext().all { (newer, older) -> newer.time > older.time })
    }

    @Test
    fun historyLoadsByTheFirstLivePointsCandleIdAndClearsTheCache() {
        val asset = object : ChartAssetProvider {
            override fun getAssetNameFlow() = flowOf("EURUSD")
        }
        val unsubscribed = mutableListOf<String>()
        val unsubscribe = object : UnsubscribeFromValueUpdatesUseCase {
            override suspend fun unsubscribe(assetId: String) { unsubscribed += assetId }
        }
        val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
        val cache = NetworkModuleFactory.Holder.INSTANCE.get().apply { cache += ChartDataPoint(1f, 1L) }
        val lastCandleId = StorageProviderFactory.Holder.INSTANCE.get()
        val loader = MultiBindingFactory<LoadChartHistoryUseCaseBase>(
            given(appData), fakePoints, given(unsubscribe), fakeCandles, given(cache), given(lastCandleId), given(asset),
            UseCaseFactory.Holder.INSTANCE, 6,
        ).get()

        // Success is published on the main thread, so the main looper runs while the loader works.
        fun load() {
            val live = GlobalScope.async(Dispatchers.IO) { loader.subscribeToUpdatesAndLoadChartHistory("EURUSD") }
            while (!live.isCompleted) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            runBlocking { live.await() }
        }

        // The socket starts closed: nothing is subscribed or loaded.
        load()
        assertEquals(EntriesResult.Loading, loader.getHistoryStateFlow().value)
        assertEquals(-1L, lastCandleId.get().value)

        appData.closeStateFlow.value = NetworkState.OPEN
        load()
        val entries = (loader.getHistoryStateFlow().value as EntriesResult.Success).result
        assertEquals(900, entries.size)
        assertEquals(-900_000f to -1_000f, entries.first().x to entries.last().x)
        assertEquals(900, loader.chartEntries.value.size)
        assertTrue(lastCandleId.get().value > 0)
        assertTrue(cache.cache.isEmpty())
        assertEquals(emptyList<String>(), unsubscribed)
    }
}
