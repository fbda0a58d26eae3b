package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.assets.models.PlatformAssetApi
import com.api.core.backend.repositories.assets.models.TimeAvailability
import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import com.api.core.backend.repositories.trading.models.common.CommonChartEntriesHistoryPoint
import com.api.core.backend.domain.models.resultModels.CommonResult
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The robot's fourteen direction calculators: each one's indicator maths on known candles and the direction it reads. */
@RunWith(RobolectricTestRunner::class)
class DirectionCalculatorsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val params = IndicatorParamsUseCase(PreferencesRepository(PreferencesRepository.dataStore(context, "calculators_test")))
    private val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
    private val eurUsd = object : PlatformAssetApi() {
        override val turboAvailability = TimeAvailability(82)
        override val binaryAvailability = TimeAvailability(75)
        override val assetGroup = AssetGroup.Other
        override val name = "EUR/USD"
        override val code = "EURUSD"
        override val isEnabled = true
    }
    private val request = CalculationRequest(TradingAsset(eurUsd, "EUR/USD", 60), 60.seconds)

    private val history = object : RequestCandlesHistoryUseCase {
        override suspend fun request(assetName: String, fromTimeInSecs: Long, toTimeInSecs: Long, candleDurationInSecs: Int,
            addedNewCandle: Boolean, candlesExtraDuration: Int): CommonResult<List<CommonChartEntriesHistoryPoint>> = ResultOk(emptyList())
        override suspend fun getHistoryCandles(assetId: String, toId: Long, fromId: Long, timeFrame: Int): CommonResult<List<CommonChartEntriesHistoryPoint>> = ResultOk(emptyList())
        override suspend fun getHistoryPoints(assetId: String, toId: Long, fromId: Long, timeFrame: Int): CommonResult<List<CommonChartEntryPoint>> = ResultOk(emptyList())
    }
    private val live = object : SubscribeToValueUpdatesUseCase {
        override suspend fun subscribeWithHistory(request: CalculationRequest, historySize: Int) = emptyFlow<List<CommonChartEntryPoint>>()
        override suspend fun subscribeCandlesWithClosedValueHistory(request: CalculationRequest, historySize: Int) = emptyFlow<List<CommonChartEntryPoint>>()
    }
    private val assets = object : TradingAssetsProvider(
        appData,
        object : TimeSelectionsProvider {
            override suspend fun getSelection() = error("not used")
            override suspend fun getTimeSelections() = error("not used")
        },
        CurrentAssetProvider { flowOf(true) },
        CurrentIndicatorProvider(object : IndicatorProvider { override val fullList = flowOf(emptyList<IndicatorWithParams>()) }),
        object : BetDurationUseCase(PreferencesRepository(PreferencesRepository.dataStore(context, "calculators_test"))) {
            override val keyName = "bet_duration_test"
            override val key = PreferenceKeys.intKey(keyName)
            override suspend fun loadDefaultValue() = 60
            override val durationFlow = emptyFlow<kotlin.time.Duration>()
        },
        AssetUseCase(PreferencesRepository(PreferencesRepository.dataStore(context, "calculators_test"))),
    ) {
        override suspend fun checkAsset(tradingAsset: TradingAsset, time: BetDurationSelection?) = true
        override fun assetName(api: PlatformAssetApi) = api.name
        override fun defaultDuration() = 60
        override fun directionName(params: DirectionCalculatorParams) = ""
        override fun score(asset: TradingAsset, duration: BetDurationSelection) = 0
    }
    private val random = RandomIndicator(object : RandomSource() { override fun nextBits(bits: Int) = 0 })
    private val core = TradingCore()

    private val calculators: List<AbstractLocalDirectionCalculator<*, *, *>> = listOf(
        RsiDirectionCalculator(history, { 0L }, random, core, assets, live, RsiIndicator(params), appData),
        CciDirectionCalculator(history, { 0L }, random, core, assets, live, CciIndicatorParamsProvider(params), appData),
        RocIndicator(history, { 0L }, random, core, assets, live, RocIndicator2(params), appData),
        MomIndicatorStrategy(history, { 0L }, random, core, assets, live, MomIndicatorParamsProvider(params), appData),
        WillRIndicator(history, { 0L }, random, core, assets, live, WillRIndicator2(params), appData),
        AroonIndicator(history, { 0L }, random, core, assets, live, AroonIndicator2(params), appData),
        SarDirectionCalculator(history, { 0L }, random, core, assets, live, SarIndicatorParamsProvider(params), appData),
        StochasticDirectionCalculator(history, { 0L }, random, core, assets, live, StochasticIndicator(params), appData),
        SmaDirectionCalculator(history, { 0L }, random, core, assets, live, SmaIndicatorParamsProvider(params), appData),
        EmaDirectionCalculator(history, { 0L }, random, core, assets, live, EmaIndicatorSpec(params), appData),
        BBandsDirectionCalculator(history, { 0L }, random, core, assets, live, BBandsIndicatorParamsProvider(params), appData),
        MacdDirectionCalculator(history, { 0L }, random, core, assets, live, MacdIndicatorParamsProvider(params), appData),
        AdxDirectionCalculator(history, { 0L }, random, core, assets, live, AdxIndicatorParamsProvider(params), appData),
        UltOscDirectionCalculator(history, { 0L }, random, core, assets, live, UltOscIndicatorParamsProvider(params), appData),
    )

    private fun candles(prices: List<Double>) = prices.mapIndexed { i, p -> CommonChartEntryPoint("EURUSD", i * 60_000L, p.toFloat(), p, i.toLong()) }

    /** What each calculator reads from the candles: a defined direction, or null for a random one. */
    private fun verdicts(prices: List<Double>, of: List<AbstractLocalDirectionCalculator<*, *, *>> = calculators) = runBlocking {
        of.associate { calculator ->
            val result = calculator.processCandles(candles(prices), request)
            calculator.indicatorName to (result as? DirectionResult.Defined)?.direction
        }
    }

    @Test
    fun eachCalculatorReadsItsIndicatorFromATrend() {
        val up = TradeDirection.CALL_UP
        val down = TradeDirection.PUT_DOWN
        // A steady rise: trend followers call, the oscillators read the asset as overbought and put.
        val rising = mapOf(
            "rsi" to down, "cci" to down, "roc" to up, "mom" to up, "wpr" to down, "aroon" to up, "sar" to up,
            "sma" to up, "ema" to up, "bb" to down, "adx" to up, "ultosc" to down,
        )
        val risingVerdicts = verdicts(List(60) { 1.10 + it * 0.001 })
        rising.forEach { (name, direction) -> assertEquals(name, direction, risingVerdicts[name]) }
        // The mirror image gives the mirror directions.
        val fallingVerdicts = verdicts(List(60) { 1.20 - it * 0.001 })
        rising.forEach { (name, direction) -> assertEquals(name, if (direction == up) down else up, fallingVerdicts[name]) }
        // A flat stochastic (K = D) has no direction; one turning up from its low has K above D.
        assertEquals(null, risingVerdicts["stoch"])
        assertEquals(up, verdicts(List(17) { 1.2 - it * 0.001 } + List(5) { 1.185 + it * 0.002 }, listOf(calculators[7]))["stoch"])
    }

    @Test
    fun indicatorValuesOnKnownCandles() = runBlocking {
        // ROC over period 4: 55 against 50, four candles earlier, is +10 %.
        val roc = RocIndicator2.RocParams(4).createOutput() as DefaultIndicatorOutput
        (calculators[2] as RocIndicator).computeRoc(candles(listOf(50.0, 51.0, 52.0, 53.0, 55.0)), request, RocIndicator2.RocParams(4), roc)
        assertEquals(10.0, roc.values[0], 1e-4)
        // CCI over 1, 2, 3: (3 - 2) / (0.015 x 2/3) = 100.
        val cci = DefaultIndicatorOutput(DoubleArray(1))
        (calculators[1] as CciDirectionCalculator).computeCci(listOf(1f, 2f, 3f), request, CciIndicatorParamsProvider.CciParams(3), cci)
        assertEquals(100.0, cci.values[0], 1e-4)
        // Williams %R over 1..5 closing at 2: (5 - 2) / (5 - 1) x -100 = -75, below -50: call.
        val willR = DefaultIndicatorOutput(DoubleArray(1))
        val willRCalculator = calculators[4] as WillRIndicator
        willRCalculator.processCandlesChunk(candles(listOf(1.0, 2.0, 3.0, 4.0, 5.0, 2.0)), request, WillRIndicator2.WillRParams(6), willR)
        assertEquals(-75.0, willR.values[0], 1e-4)
        assertEquals(TradeDirection.CALL_UP, willRCalculator.calculateWithHistory(willR, WillRIndicator2.WillRParams(6), request).direction)
        // RSI over an even rise is 100, an equal rise and fall 50 (no direction: random).
        val rsi = calculators[0] as RsiDirectionCalculator
        val rsiOut = DefaultIndicatorOutput(DoubleArray(4))
        rsi.calculateRsi(listOf(1f, 2f, 3f, 4f), request, RsiIndicator.RsiParams(2), rsiOut)
        assertEquals(100.0, rsiOut.values[0], 1e-4)
        rsi.calculateRsi(listOf(1f, 2f, 1f, 2f, 1f), request, RsiIndicator.RsiParams(2), rsiOut)
        assertTrue(rsi.calculateWithHistory(DefaultIndicatorOutput(doubleArrayOf(50.0)), RsiIndicator.RsiParams(2), request) is DirectionResult.Random)
    }

    @Test
    fun bollingerBandsOnKnownCandlesAndTheirCrossings() = runBlocking {
        // Period 3 over 4, 5, 3: the middle line 4, the bands 4 -/+ 2 x sqrt(2/3), kept x 1000 at
        // the newest candle's index; the first pass only keeps the price (5), the second reads 5 -> 3.
        val bb = calculators[10] as BBandsDirectionCalculator
        val buffers = BandsArrays(IntArray(5), IntArray(5), IntArray(5))
        val points = mutableListOf<BandsPoint>()
        val sink = kotlinx.coroutines.flow.FlowCollector<BandsPoint> { points += it }
        val kept = ObjectRef<Double?>()
        calculateBbands(request, candles(listOf(1.0, 2.0, 3.0, 4.0, 5.0)), kept, bb, BandsIndex(3), buffers, sink)
        assertTrue(points.isEmpty())
        calculateBbands(request, candles(listOf(2.0, 3.0, 4.0, 5.0, 3.0)), kept, bb, BandsIndex(3), buffers, sink)
        assertEquals(listOf(4000, 2367, 5633), listOf(buffers.first[4], buffers.second[4], buffers.third[4]))
        assertEquals(BandsPoint(5f, 3f, 2.367, 4.0), points.single())
        // The price crossing the middle line downwards puts; crossing the lower band upwards calls;
        // staying on one side gives nothing.
        val directions = mutableListOf<TradeDirection>()
        BBandsIndicationFlow(flowOf(points.single(), BandsPoint(0.9f, 1.1f, 1.0, 2.0), BandsPoint(3f, 2.5f, 1.0, 2.0)), bb)
            .collectInto { directions += it }
        assertEquals(listOf(TradeDirection.PUT_DOWN, TradeDirection.CALL_UP), directions)
    }
}
