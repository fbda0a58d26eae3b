package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import com.google.gson.annotations.SerializedName
import com.tictactec.ta.lib.MAType
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableSharedFlow

// The robot's remaining direction calculators, the six of the fourteen the AI panel votes with
// (adx, bb, ema, macd, sma, ultimate oscillator) that the first commit names (their string ids,
// the chart graph's fourteen DirectionCalculator segments, BBandsDirectionCalculator,
// MacdDirectionCalculator) but does not hold. Each computes its indicator with TA-Lib over the
// candles' prices, like the first commit's calculators, and reads the newest value of the pass.

/** The EMA pass: the fast and the slow average, each over the same candles. */
class EmaIndicator(size: Int) : CalcResult {
    val fast = DoubleArray(size)
    val slow = DoubleArray(size)
}

/** Several lines computed over one pass; [size] slots each. */
class LinesOutput(size: Int, lines: Int) : CalcResult {
    val lines = Array(lines) { DoubleArray(size) }
}

/** A period-only indicator's params, like WillRIndicator2's; a pass gives [requiredBars] - lookback values. */
abstract class PeriodIndicatorParams(indicatorParamsUseCase: IndicatorParamsUseCase) : IndicatorUseCase2(indicatorParamsUseCase)

class SmaIndicatorParamsProvider(indicatorParamsUseCase: IndicatorParamsUseCase) : PeriodIndicatorParams(indicatorParamsUseCase) {
    override val indicatorType = IndicatorType.Sma
    override fun getParamsClass() = Params::class.java
    override fun getDefaultParams(): IndicatorParam = Params()

    data class Params(@SerializedName("period") override val period: Int = 20) : CalcState {
        override val requiredBars: Int get() = period
        override fun createOutput(): CalcResult = LinesOutput(1, 1)
        override fun validate(): Boolean = period in 2..200
    }
}

class AdxIndicatorParamsProvider(indicatorParamsUseCase: IndicatorParamsUseCase) : PeriodIndicatorParams(indicatorParamsUseCase) {
    override val indicatorType = IndicatorType.ADX
    override fun getParamsClass() = Params::class.java
    override fun getDefaultParams(): IndicatorParam = Params()

    /** ADX needs 2 x period - 1 candles before its first value; the pass also gives +DI and -DI. */
    data class Params(@SerializedName("period") override val period: Int = 14) : CalcState {
        override val requiredBars: Int get() = period * 2
        override fun createOutput(): CalcResult = LinesOutput(requiredBars, 3)
        override fun validate(): Boolean = period in 2..100
    }
}

class BBandsIndicatorParamsProvider(indicatorParamsUseCase: IndicatorParamsUseCase) : PeriodIndicatorParams(indicatorParamsUseCase) {
    override val indicatorType = IndicatorType.BBands
    override fun getParamsClass() = Params::class.java
    override fun getDefaultParams(): IndicatorParam = Params()

    data class Params(
        @SerializedName("period") override val period: Int = 20,
        @SerializedName("deviation") val deviation: Double = 2.0,
    ) : CalcState {
        override val requiredBars: Int get() = period
        override fun createOutput(): CalcResult = LinesOutput(1, 3)
        override fun validate(): Boolean = period in 2..200 && deviation > 0
    }
}

class MacdIndicatorParamsProvider(indicatorParamsUseCase: IndicatorParamsUseCase) : PeriodIndicatorParams(indicatorParamsUseCase) {
    override val indicatorType = IndicatorType.MACD
    override fun getParamsClass() = Params::class.java
    override fun getDefaultParams(): IndicatorParam = Params()

    data class Params(
        @SerializedName("fast") val fast: Int = 12,
        @SerializedName("slow") val slow: Int = 26,
        @SerializedName("signal") val signal: Int = 9,
    ) : CalcState {
        override val period: Int get() = slow
        override val requiredBars: Int get() = slow + signal - 1
        override fun createOutput(): CalcResult = LinesOutput(1, 3)
        override fun validate(): Boolean = fast in 2..100 && slow > fast && signal in 1..100
    }
}

class UltOscIndicatorParamsProvider(indicatorParamsUseCase: IndicatorParamsUseCase) : PeriodIndicatorParams(indicatorParamsUseCase) {
    override val indicatorType = IndicatorType.UltOscillator
    override fun getParamsClass() = Params::class.java
    override fun getDefaultParams(): IndicatorParam = Params()

    data class Params(
        @SerializedName("period1") val period1: Int = 7,
        @SerializedName("period2") val period2: Int = 14,
        @SerializedName("period3") override val period: Int = 28,
    ) : CalcState {
        override val requiredBars: Int get() = period + 1
        override fun createOutput(): CalcResult = LinesOutput(1, 1)
        override fun validate(): Boolean = period1 in 1..100 && period2 > period1 && period > period2
    }
}

/** A calculator over TA-Lib: [compute] fills the output from the prices; [verdict] reads it (null: no direction). */
abstract class TaLibDirectionCalculator<T : CalcResult, P : CalcState>(
    requestCandlesHistoryUseCase: RequestCandlesHistoryUseCase,
    getPlatformTimeUseCase: GetPlatformTimeUseCase,
    randomDirectionCalculator: RandomDirectionCalculator,
    protected val core: TradingCore,
    tradingAssetsProvider: TradingAssetsProvider,
    subscribeToValueUpdatesUseCase: SubscribeToValueUpdatesUseCase,
    paramsProvider: IndicatorUseCase2,
    appDataRepository: AppDataRepository,
    private val indicator: DirectionInfo,
) : AbstractLocalDirectionCalculator<T, P, Double>(
    requestCandlesHistoryUseCase, getPlatformTimeUseCase, randomDirectionCalculator, tradingAssetsProvider,
    subscribeToValueUpdatesUseCase, paramsProvider, appDataRepository,
) {
    /** The last price of the pass, which the averages are compared with. */
    protected var lastPrice = 0.0

    override fun getIndicator(): DirectionInfo = indicator

    abstract fun compute(prices: FloatArray, params: P, output: T): CciResultCode

    abstract fun verdict(output: T, params: P): TradeDirection?

    override suspend fun processCandlesChunk(
        candles: List<CommonChartEntryPoint>,
        request: CalculationRequest?,
        indicatorParams: P,
        calculationOutput: T,
    ): CciResultCode {
        val prices = candles.toFloatValues()
        lastPrice = prices.lastOrNull()?.toDouble() ?: 0.0
        return compute(prices, indicatorParams, calculationOutput)
    }

    /** Too few candles for a value (the pass wrote none): a random direction. */
    override suspend fun calculateWithHistory(calculationOutput: T, indicatorParams: P, request: CalculationRequest): DirectionResult =
        (if (outLength.value > 0) verdict(calculationOutput, indicatorParams) else null)
            ?.let { logDefinedDirection(it, indicatorParams) } ?: getRandomDirection(request)

    /** The newest of the values the pass wrote into [line]. */
    protected fun newest(line: DoubleArray): Double = line[outLength.value - 1]
}

/** Price above its simple moving average: up; below: down. */
class SmaDirectionCalculator(
    r: RequestCandlesHistoryUseCase, t: GetPlatformTimeUseCase, random: RandomDirectionCalculator, core: TradingCore,
    a: TradingAssetsProvider, s: SubscribeToValueUpdatesUseCase, p: SmaIndicatorParamsProvider, appData: AppDataRepository,
) : TaLibDirectionCalculator<LinesOutput, SmaIndicatorParamsProvider.Params>(
    r, t, random, core, a, s, p, appData, DirectionInfo(DirectionType.MovingAvr, StringResourceIds.sma_not_localized)
) {
    override val indicatorName = "sma"
    override fun compute(prices: FloatArray, params: SmaIndicatorParamsProvider.Params, output: LinesOutput) =
        core.sma(0, prices.lastIndex, prices, params.period, outBegIdx, outLength, output.lines[0])
    override fun verdict(output: LinesOutput, params: SmaIndicatorParamsProvider.Params): TradeDirection? = newest(output.lines[0]).let {
        if (lastPrice > it) TradeDirection.CALL_UP else if (lastPrice < it) TradeDirection.PUT_DOWN else null
    }
}

/** The fast exponential average above the slow one: up; below: down. */
class EmaDirectionCalculator(
    r: RequestCandlesHistoryUseCase, t: GetPlatformTimeUseCase, random: RandomDirectionCalculator, core: TradingCore,
    a: TradingAssetsProvider, s: SubscribeToValueUpdatesUseCase, p: EmaIndicatorSpec, appData: AppDataRepository,
) : TaLibDirectionCalculator<EmaIndicator, EmaIndicatorSpec.EmaParams>(
    r, t, random, core, a, s, p, appData, DirectionInfo(DirectionType.MovingAvr, StringResourceIds.ema_not_localized)
) {
    override val indicatorName = "ema"
    private val fastLength = IntRef()
    override fun compute(prices: FloatArray, params: EmaIndicatorSpec.EmaParams, output: EmaIndicator): CciResultCode {
        val fast = core.ema(0, prices.lastIndex, prices, params.fastTimePeriod, IntRef(), fastLength, output.fast)
        if (fast != CciResultCode.Success) return fast
        return core.ema(0, prices.lastIndex, prices, params.slowTimePeriod, outBegIdx, outLength, output.slow)
    }
    override fun verdict(output: EmaIndicator, params: EmaIndicatorSpec.EmaParams): TradeDirection? {
        val fast = output.fast[fastLength.value - 1]
        val slow = newest(output.slow)
        return if (fast > slow) TradeDirection.CALL_UP else if (fast < slow) TradeDirection.PUT_DOWN else null
    }
}

/** Above the upper Bollinger band: down (back to the mean); below the lower: up; between: towards the middle line. */
class BBandsDirectionCalculator(
    r: RequestCandlesHistoryUseCase, t: GetPlatformTimeUseCase, random: RandomDirectionCalculator, core: TradingCore,
    a: TradingAssetsProvider, s: SubscribeToValueUpdatesUseCase, p: BBandsIndicatorParamsProvider, appData: AppDataRepository,
) : TaLibDirectionCalculator<LinesOutput, BBandsIndicatorParamsProvider.Params>(
    r, t, random, core, a, s, p, appData, DirectionInfo(DirectionType.Technical, StringResourceIds.indicator_bb_not_localized)
) {
    override val indicatorName = "bb"

    /** How far the prices are shifted before BBandsIndicationFlow compares them with the bands. */
    var firstValue = 0f

    /** The bands of each pass of calculateBbands (lower, upper, middle) with the candle's time, for the chart. */
    val bandsFlow = MutableSharedFlow<Pair<DoubleArray, Long>>(replay = 1)

    /**
     * The bands over [candles] for calculateBbands: the middle line, the lower and the upper band go to
     * [buffers] first, second and third, at their candle's index, scaled by 1000.
     */
    fun calculateBands(candles: List<CommonChartEntryPoint>, settings: BandsIndex, buffers: BandsArrays): CciResultCode {
        val prices = candles.toFloatValues()
        val upper = DoubleArray(prices.size)
        val middle = DoubleArray(prices.size)
        val lower = DoubleArray(prices.size)
        val begin = IntRef()
        val length = IntRef()
        val code = core.bbands(0, prices.lastIndex, prices, settings.value, settings.deviation, settings.deviation, MAType.Sma,
            begin, length, upper, middle, lower)
        if (code != CciResultCode.Success) return code
        for (k in 0 until length.value) {
            buffers.first[begin.value + k] = (middle[k] * 1000).roundToInt()
            buffers.second[begin.value + k] = (lower[k] * 1000).roundToInt()
            buffers.third[begin.value + k] = (upper[k] * 1000).roundToInt()
        }
        return code
    }

    override fun compute(prices: FloatArray, params: BBandsIndicatorParamsProvider.Params, output: LinesOutput) =
        core.bbands(0, prices.lastIndex, prices, params.period, params.deviation, params.deviation, MAType.Sma,
            outBegIdx, outLength, output.lines[0], output.lines[1], output.lines[2])
    override fun verdict(output: LinesOutput, params: BBandsIndicatorParamsProvider.Params): TradeDirection? {
        val upper = newest(output.lines[0])
        val middle = newest(output.lines[1])
        val lower = newest(output.lines[2])
        return when {
            lastPrice >= upper -> TradeDirection.PUT_DOWN
            lastPrice <= lower -> TradeDirection.CALL_UP
            lastPrice > middle -> TradeDirection.PUT_DOWN
            lastPrice < middle -> TradeDirection.CALL_UP
            else -> null
        }
    }
}

/** The MACD line above its signal line: up; below: down. */
class MacdDirectionCalculator(
    r: RequestCandlesHistoryUseCase, t: GetPlatformTimeUseCase, random: RandomDirectionCalculator, core: TradingCore,
    a: TradingAssetsProvider, s: SubscribeToValueUpdatesUseCase, p: MacdIndicatorParamsProvider, appData: AppDataRepository,
) : TaLibDirectionCalculator<LinesOutput, MacdIndicatorParamsProvider.Params>(
    r, t, random, core, a, s, p, appData, DirectionInfo(DirectionType.MovingAvr, StringResourceIds.macd_not_localized)
) {
    override val indicatorName = "macd"
    override fun compute(prices: FloatArray, params: MacdIndicatorParamsProvider.Params, output: LinesOutput) =
        core.macd(0, prices.lastIndex, prices, params.fast, params.slow, params.signal, outBegIdx, outLength,
            output.lines[0], output.lines[1], output.lines[2])
    override fun verdict(output: LinesOutput, params: MacdIndicatorParamsProvider.Params): TradeDirection? {
        val macd = newest(output.lines[0])
        val signal = newest(output.lines[1])
        return if (macd > signal) TradeDirection.CALL_UP else if (macd < signal) TradeDirection.PUT_DOWN else null
    }
}

/** A trend (ADX above 20) in the direction of the stronger directional index; no trend: no direction. */
class AdxDirectionCalculator(
    r: RequestCandlesHistoryUseCase, t: GetPlatformTimeUseCase, random: RandomDirectionCalculator, core: TradingCore,
    a: TradingAssetsProvider, s: SubscribeToValueUpdatesUseCase, p: AdxIndicatorParamsProvider, appData: AppDataRepository,
) : TaLibDirectionCalculator<LinesOutput, AdxIndicatorParamsProvider.Params>(
    r, t, random, core, a, s, p, appData, DirectionInfo(DirectionType.Technical, StringResourceIds.adx_not_localized)
) {
    override val indicatorName = "adx"
    private val plusLength = IntRef()
    private val minusLength = IntRef()
    override fun compute(prices: FloatArray, params: AdxIndicatorParamsProvider.Params, output: LinesOutput): CciResultCode {
        val end = prices.lastIndex
        val adx = core.adx(0, end, prices, prices, prices, params.period, outBegIdx, outLength, output.lines[0])
        if (adx != CciResultCode.Success) return adx
        core.plusDI(0, end, prices, prices, prices, params.period, IntRef(), plusLength, output.lines[1])
        return core.minusDI(0, end, prices, prices, prices, params.period, IntRef(), minusLength, output.lines[2])
    }
    override fun verdict(output: LinesOutput, params: AdxIndicatorParamsProvider.Params): TradeDirection? {
        if (outLength.value == 0 || newest(output.lines[0]) <= 20.0) return null
        val plus = output.lines[1][plusLength.value - 1]
        val minus = output.lines[2][minusLength.value - 1]
        return if (plus > minus) TradeDirection.CALL_UP else if (plus < minus) TradeDirection.PUT_DOWN else null
    }
}

/** The ultimate oscillator below 30 (oversold): up; above 70 (overbought): down; between: towards 50. */
class UltOscDirectionCalculator(
    r: RequestCandlesHistoryUseCase, t: GetPlatformTimeUseCase, random: RandomDirectionCalculator, core: TradingCore,
    a: TradingAssetsProvider, s: SubscribeToValueUpdatesUseCase, p: UltOscIndicatorParamsProvider, appData: AppDataRepository,
) : TaLibDirectionCalculator<LinesOutput, UltOscIndicatorParamsProvider.Params>(
    r, t, random, core, a, s, p, appData, DirectionInfo(DirectionType.Technical, StringResourceIds.ultimate_osc_not_localized)
) {
    override val indicatorName = "ultosc"
    override fun compute(prices: FloatArray, params: UltOscIndicatorParamsProvider.Params, output: LinesOutput) =
        core.ultOsc(0, prices.lastIndex, prices, prices, prices, params.period1, params.period2, params.period,
            outBegIdx, outLength, output.lines[0])
    override fun verdict(output: LinesOutput, params: UltOscIndicatorParamsProvider.Params): TradeDirection? = newest(output.lines[0]).let {
        if (it < 50.0) TradeDirection.CALL_UP else if (it > 50.0) TradeDirection.PUT_DOWN else null
    }
}

/** The Bollinger bands' period ([value]) and width in standard deviations, as calculateBbands passes them. */
class BandsIndex(val value: Int, val deviation: Double = 2.0)

/** The middle line, the lower and the upper band at each candle's index, scaled by 1000. */
typealias BandsArrays = Triple<IntArray, IntArray, IntArray>

/** Two successive prices with the lower band ([limit]) and the middle line ([midPrice]) at the newer one. */
data class BandsPoint(val firstPrice: Float, val secondPrice: Float, val limit: Double, val midPrice: Double)

typealias ObjectRef<T> = kotlin.jvm.internal.Ref.ObjectRef<T>

/** The direction under the name the Bollinger bands' crossing check emits it by. */
typealias TradingRequestParamsDirection = TradeDirection
