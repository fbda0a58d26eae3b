/*
 * Provider for the ultimate oscillator indicator, returning UltParams as its parameter class and
 * defaults.
 */
package unnamed

internal class UltOscillatorIndicatorProvider(indicatorParamsUseCase: IndicatorParamsUseCase) :
    IndicatorUseCase2(indicatorParamsUseCase) {
    override val indicatorType: IndicatorType = IndicatorType.UltOscillator

    override fun getParamsClass(): Class<UltParams> = UltParams::class.java

    override fun getDefaultParams(): IndicatorParam = UltParams()

    data class UltParams(
        @field:JsonName("period") override val period: Int = 6
    ) : CalcState {
        val shortPeriod: Int = 3
        val midPeriod: Int = 6
        val longPeriod: Int = 12

        // With the default period 6 this needs 13 bars; the fixed short, mid and long periods are
        // not used here.
        override val requiredBars: Int
            get() = period * 2 + 1

        // Any params pass validation.
        override fun validate(): Boolean = true

        override fun createOutput(): CalcResult = DefaultIndicatorOutput()
    }
}
