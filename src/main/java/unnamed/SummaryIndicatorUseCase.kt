/*
 * Defines the Summary indicator. Its params always need 200 bars, take a period that defaults to
 * -1 and always pass validation.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class SummaryIndicatorUseCase(
    indicatorParamsUseCase: IndicatorParamsUseCase,
) : IndicatorUseCase2(indicatorParamsUseCase) {

    data class SummaryParams(
        @SerializedName("period") override val period: Int = -1,
    ) : CalcState {
        /**
         * Fixed at 200, whatever the period is.
         */
        override val requiredBars: Int
            get() = 200

        override fun createOutput() = SummaryIndicatorOutput(0)

        /**
         * Accepts any period, including the default -1.
         */
        override fun validate(): Boolean {
            return true
        }
    }

    override val indicatorType: IndicatorType = IndicatorType.Summary

    override fun getParamsClass(): Class<SummaryParams> {
        return SummaryParams::class.java
    }

    override fun getDefaultParams(): IndicatorParam {
        return SummaryParams()
    }

}
