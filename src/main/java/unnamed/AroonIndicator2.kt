/*
 * Configures the Aroon indicator on top of the shared indicator use case by giving its type, its
 * default parameters and the class of those parameters. The parameters hold a period and derive
 * from it the number of bars a calculation needs and the output buffers.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlin.math.ceil

class AroonIndicator2(
    indicatorParamsUseCase: IndicatorParamsUseCase
) : IndicatorUseCase2(indicatorParamsUseCase) {

    override fun getParamsClass(): Class<AroonParams> = AroonParams::class.java
    override fun getDefaultParams(): IndicatorParam = AroonParams()

    override val indicatorType = IndicatorType.Aroon

    data class AroonParams(
        @SerializedName("period")
        override val period: Int = 7
    ) : CalcState {

        /**
         * Half again the period, rounded up: the default 7 gives ceil(10.5) = 11 bars, and period
         * 4 gives exactly 6.
         */
        override val requiredBars: Int
            get() = ceil(period * 1.5).toInt()

        override fun validate(): Boolean {
            return true
        }

        override fun createOutput(): CalcResult {
            // Both buffers are sized to requiredBars, so 11 each for the default.
            return AroonResult(
                DoubleArray(requiredBars),
                DoubleArray(requiredBars)
            )
        }
    }
}
