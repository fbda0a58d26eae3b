package unnamed

class WillRIndicator2 constructor(
    indicatorParamsUseCase: IndicatorParamsUseCase
) : IndicatorUseCase2(indicatorParamsUseCase) {
    override val type: IndicatorType = IndicatorType.WillR

    override fun paramsClass() = WillRParams::class.java

    override fun createParams(): IndicatorParam = WillRParams()

    data class WillRParams(
        @field:ub8("period") val period: Int = 6
    ) : IndicatorParam {
        override val primaryValue get() = period
        override val secondaryValue get() = period
        override fun createOutput(): CalcResult = DefaultIndicatorOutput()

        override fun validate() = true
    }
}
