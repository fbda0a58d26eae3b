/*
 * Supplies the ROC indicator's type, parameter class and default parameters to IndicatorUseCase2.
 */
package unnamed

class RocIndicator2(
    indicatorParamsUseCase: IndicatorParamsUseCase,
) : IndicatorUseCase2(indicatorParamsUseCase) {

    override fun getParamsClass(): Class<RocParams> = RocParams::class.java

    override val indicatorType: IndicatorType = IndicatorType.Roc

    override fun getDefaultParams(): IndicatorParam {
        return RocParams()
    }

    data class RocParams(
        @JsonName("period") override val period: Int = 4,
    ) : CalcState {

        override fun validate(): Boolean = true

        override fun createOutput(): CalcResult {
            val calculator = DefaultIndicatorOutput()
            return calculator
        }

        /**
         * With the default period of 4, this asks for 5 bars, one more than the period.
         */
        override val requiredBars: Int get() = period + 1
    }
}
