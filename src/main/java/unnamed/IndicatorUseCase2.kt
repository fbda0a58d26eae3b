package unnamed

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The indicators whose params the robot keeps. */
enum class IndicatorType {
    ADX,
    Aroon,
    BBands,
    CCI,
    Ema,
    MACD,
    Mom,
    Roc,
    Rsi,
    Sar,
    Sma,
    Stochastic,
    Summary,
    UltOscillator,
    WillR
}

typealias IndicatorTypeChart = IndicatorType

/** The catalog name (IndicatorDescriptor.name) of the indicator: "stoch", "bb", "rsi" ... */
val IndicatorType.id: String
    get() = when (this) {
        IndicatorType.Stochastic -> "stoch"
        IndicatorType.BBands -> "bb"
        else -> name.lowercase()
    }

/** What an indicator computes into; each calculator casts it to its own output. */
interface CalcResult

typealias IndicatorOutput = CalcResult

/**
 * The params a local direction calculator runs with: its period, how many candles it needs, a
 * fresh output to compute into and whether the values are usable.
 */
interface CalcState : IndicatorParam {
    val period: Int
    val requiredBars: Int

    fun createOutput(): CalcResult
}

/**
 * One indicator's params: those saved for it, read from JSON as getParamsClass(), or
 * getDefaultParams() while none are saved.
 */
abstract class IndicatorUseCase2(private val indicatorParamsUseCase: IndicatorParamsUseCase) {
    abstract val indicatorType: IndicatorType

    /** The catalog name (IndicatorDescriptor.name) of this indicator: "stoch", "bb", "rsi" ... */
    val indicatorName: String
        get() = indicatorType.id

    /** The indicator as the manual config reads it: config.id is its catalog name. */
    val config: IndicatorType get() = indicatorType

    /** Where its params are saved, as the manual config saves and resets them. */
    val paramsStorage: IndicatorParamsUseCase get() = indicatorParamsUseCase

    val gson = Gson()

    abstract fun getParamsClass(): Class<out IndicatorParam>

    abstract fun getDefaultParams(): IndicatorParam

    /** Emits again each time the saved params change. */
    val paramsFlow: Flow<IndicatorParam>
        get() = indicatorParamsUseCase.paramsJson(indicatorType).map { json ->
            json?.let { Gson().fromJson(it, getParamsClass()) } ?: getDefaultParams()
        }
}
