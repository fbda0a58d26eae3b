package unnamed

class RsiIndicator(
    indicatorParamsUseCase: IndicatorParamsUseCase
) : IndicatorUseCase2(indicatorParamsUseCase) {

    override val type = IndicatorType.Rsi

    override val paramsClass = RsiParams::class.java

    /**
     * New params use period 7, not the constructor default of 14.
     */
    override fun createParams(): IndicatorParam = RsiParams(7)

    data class RsiParams(
        @field:JsonKey("period") override val period: Int = 14
    ) : IndicatorParam {
        override val bufferLength: Int
            get() = period * 2

        override fun validate(): Boolean {
            // Valid periods are 2 through 45 inclusive.
            return period in 2..45
        }

        override fun createBuffer(): IndicatorValues.IndicatorOutput {
            return DefaultIndicatorOutput(DoubleArray(bufferLength))
        }

        override fun toString(): String {
            return "RSIParams(period=$period)"
        }
    }
}
