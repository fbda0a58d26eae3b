package unnamed

class RocIndicator2(
    indicatorParamsUseCase: IndicatorParamsUseCase,
) : IndicatorUseCase2(indicatorParamsUseCase) {

    override val paramsType: Class<RocParams> = RocParams::class.java

    override val indicatorType: IndicatorType = IndicatorType.Roc

    override fun createParams(): IndicatorParam {
        return RocParams()
    }

    data class RocParams(
        @ParamName("period") override val period: Int = 4,
    ) : IndicatorParam {

        /**
         * Accepts every period, including zero or negative values.
         */
        override fun validate(): Boolean = true

        override fun createCalculator(): DirectionCalculator.IndicatorOutput {
            val calculator = RocIndicatorOutput(0)
            return calculator
        }

        /**
         * With the default period of 4, five values are needed before the first output.
         */
        override fun getWarmupPeriod(): Int = period + 1
    }
}
