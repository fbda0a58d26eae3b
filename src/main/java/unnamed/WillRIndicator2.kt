/*
 * Defines the WillR indicator for the shared indicator use case. Its only parameter is a
 * Gson-serialized period, default 6, which also sets how many bars a calculation needs; validation
 * always passes.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class WillRIndicator2 constructor(
    indicatorParamsUseCase: IndicatorParamsUseCase
) : IndicatorUseCase2(indicatorParamsUseCase) {
    override val indicatorType: IndicatorType = IndicatorType.WillR

    override fun getParamsClass() = WillRParams::class.java

    override fun getDefaultParams(): IndicatorParam = WillRParams()

    data class WillRParams(
        @field:SerializedName("period") override val period: Int = 6
    ) : CalcState {
        val primaryValue get() = period
        override val requiredBars get() = period
        override fun createOutput(): CalcResult = DefaultIndicatorOutput()

        override fun validate() = true
    }
}
