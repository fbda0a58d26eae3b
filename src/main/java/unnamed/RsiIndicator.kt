/*
 * Declares the RSI indicator with its parameter class and a default period of 7, although
 * RsiParams built with no argument uses 14.
 */
package unnamed

class RsiIndicator(
    indicatorParamsUseCase: IndicatorParamsUseCase
) : IndicatorUseCase2(indicatorParamsUseCase) {

    override val indicatorType = IndicatorType.Rsi

    override fun getParamsClass() = RsiParams::class.java

    override fun getDefaultParams(): IndicatorParam = RsiParams(7)

    data class RsiParams(
        @field:JsonKey("period") override val period: Int = 14
    ) : CalcState {
        override val requiredBars: Int
            get() = period * 2

        override fun validate(): Boolean {
            return period in 2..45
        }

        override fun createOutput(): CalcResult {
            return DefaultIndicatorOutput(DoubleArray(requiredBars))
        }

        override fun toString(): String {
            return "RSIParams(period=$period)"
        }
    }
}
