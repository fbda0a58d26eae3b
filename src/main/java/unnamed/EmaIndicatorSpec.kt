/*
 * Describes the EMA indicator for the generic indicator machinery. It names the type, the
 * parameter class used to read stored settings, and default parameters. The nested EmaParams holds
 * a slow and a fast period and derives everything size-related from the larger of the two. With
 * the defaults, 50 and 10, the period, the required bars and the output size are all 50.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import kotlin.math.max

class EmaIndicatorSpec(indicatorParamsUseCase: IndicatorParamsUseCase) :
    IndicatorUseCase2(indicatorParamsUseCase) {

    override val indicatorType = IndicatorType.Ema

    override fun getParamsClass(): Class<EmaParams> = EmaParams::class.java

    override fun getDefaultParams(): IndicatorParam = EmaParams()

    /**
     * Field names are fixed by SerializedName, so renaming the properties does not change the
     * serialized keys.
     */
    class EmaParams : CalcState {
        @SerializedName("slowTimePeriod")
        val slowTimePeriod: Int = 50
        @SerializedName("fastTimePeriod")
        val fastTimePeriod: Int = 10
        // The order of the two periods does not matter. With the defaults, max(50, 10) gives 50.
        fun getMaxPeriod(): Int = max(slowTimePeriod, fastTimePeriod)

        override val period: Int get() = getMaxPeriod()

        /** One pass gives both averages' newest value over the longer period. */
        override val requiredBars: Int get() = getMaxPeriod()

        // The output is sized by the longer period only. The fast period does not affect its size.
        override fun createOutput(): IndicatorOutput = EmaIndicator(getMaxPeriod())

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EmaParams) return false

            if (slowTimePeriod != other.slowTimePeriod) return false
            return fastTimePeriod == other.fastTimePeriod
        }

        // Combines both periods in declaration order, matching equals. The defaults give 31 * 50 +
        // 10 = 1560.
        override fun hashCode(): Int {
            var result = slowTimePeriod
            result = 31 * result + fastTimePeriod
            return result
        }

        override fun toString(): String {
            return "EmaParams(slowTimePeriod=$slowTimePeriod, fastTimePeriod=$fastTimePeriod)"
        }

        // No check is made. Any pair of periods, including zero or negative ones, is accepted.
        override fun validate(): Boolean {
            return true
        }
    }
}
