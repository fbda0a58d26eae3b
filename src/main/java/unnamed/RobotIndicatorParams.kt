package unnamed

import com.google.gson.annotations.SerializedName

// The params of the robot's direction calculators that the first commit names but does not hold,
// written like RsiIndicator: each reads its saved params or its defaults through IndicatorUseCase2.
// Each pass of a calculator runs over requiredBars candles and computes into an output sized for
// the values that pass gives.

/** The CCI's period; a pass over period candles gives one value. */
class CciIndicatorParamsProvider(indicatorParamsUseCase: IndicatorParamsUseCase) : IndicatorUseCase2(indicatorParamsUseCase) {
    override val indicatorType = IndicatorType.CCI
    override fun getParamsClass() = CciParams::class.java
    override fun getDefaultParams(): IndicatorParam = CciParams()

    data class CciParams(@SerializedName("period") override val period: Int = 14) : CalcState {
        override val requiredBars: Int get() = period
        override fun createOutput(): CalcResult = DefaultIndicatorOutput(DoubleArray(1))
        override fun validate(): Boolean = period in 2..100
    }
}

/** The momentum's period; a pass over period + 1 prices gives one value. */
class MomIndicatorParamsProvider(indicatorParamsUseCase: IndicatorParamsUseCase) : IndicatorUseCase2(indicatorParamsUseCase) {
    override val indicatorType = IndicatorType.Mom
    override fun getParamsClass() = Params::class.java
    override fun getDefaultParams(): IndicatorParam = Params()

    data class Params(@SerializedName("period") override val period: Int = 10) : CalcState {
        override val requiredBars: Int get() = period + 1
        override fun createOutput(): CalcResult = DefaultIndicatorOutput(DoubleArray(1))
        override fun validate(): Boolean = period in 1..100
    }
}

/** The parabolic SAR's acceleration step and its cap; a pass over requiredBars prices gives one value per price after the first. */
class SarIndicatorParamsProvider(indicatorParamsUseCase: IndicatorParamsUseCase) : IndicatorUseCase2(indicatorParamsUseCase) {
    override val indicatorType = IndicatorType.Sar
    override fun getParamsClass() = SarIndicatorParam::class.java
    override fun getDefaultParams(): IndicatorParam = SarIndicatorParam()

    data class SarIndicatorParam(
        @SerializedName("acceleration") val acceleration: Double = 0.02,
        @SerializedName("maximum") val maximum: Double = 0.2,
        @SerializedName("period") override val period: Int = 20,
    ) : CalcState {
        override val requiredBars: Int get() = period
        override fun createOutput(): CalcResult = DefaultIndicatorOutput(DoubleArray(requiredBars - 1))
        override fun validate(): Boolean = acceleration > 0 && maximum >= acceleration
    }
}

/** Reading the values an indicator pass wrote. */
object ArrayMath {
    /** The value a one-value pass wrote (the first slot). */
    fun indicatorValue(values: DoubleArray): Double = values.first()

    /** The newest value of a pass (the last slot). */
    fun lastValue(values: DoubleArray): Double = values.last()

    fun last(values: DoubleArray): Double = values.last()
}

fun DoubleArray.lastValue(): Double = ArrayMath.lastValue(this)

/** The parabolic SAR's step: from [base] towards [target] by [factor] of the distance from [from]. */
object SarMath {
    fun step(target: Double, from: Double, factor: Double, base: Double): Double = base + factor * (target - from)
}

/** Chart points as the float prices the indicator maths take. */
object FloatArrayConverter {
    fun toFloatArray(points: List<com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint>): FloatArray =
        FloatArray(points.size) { points[it].value }
}

fun List<com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint>.toFloatValues(): FloatArray =
    FloatArrayConverter.toFloatArray(this)

/** Aroon's two lines over a pass: down, then up (as TA-Lib's aroon writes them). */
class AroonResult(val aroonDown: DoubleArray, val aroonUp: DoubleArray) : CalcResult

/** The Aroon calculator's name for AroonIndicator2, which reads Aroon's params. */
typealias AroonIndicatorParamsProvider = AroonIndicator2
