/*
 * Registers the stochastic oscillator as an indicator: its type, a params class whose fields map
 * to the JSON keys K, D and m, and defaults of 14, 3 and 3. The params check their ranges, derive
 * the history length from the three periods, and build a StochasticState with both arrays sized to
 * size().
 */
package unnamed

import com.google.gson.annotations.SerializedName

class StochasticIndicator(
    indicatorParamsUseCase: IndicatorParamsUseCase
) : IndicatorUseCase2(indicatorParamsUseCase) {

    override val indicatorType: IndicatorType = IndicatorType.Stochastic

    override fun getParamsClass(): Class<StochasticParams> = StochasticParams::class.java

    override fun getDefaultParams(): IndicatorParam = StochasticParams()

    data class StochasticParams(
        @field:SerializedName("K")  val kPeriod: Int = 14,
        @field:SerializedName("D")  val dPeriod: Int = 3,
        @field:SerializedName("m")  val smoothing: Int = 3
    ) : CalcState {
        override val period: Int get() = period()

        /** One candle more than size(), so a pass gives the five K/D values the signal reads. */
        override val requiredBars: Int get() = size() + 1

        override fun createOutput(): CalcResult = createState()


        // K and D may be 1, but smoothing needs at least 2.
        override fun validate(): Boolean {
            return kPeriod in 1..100 &&
                    dPeriod in 1..100 &&
                    smoothing in 2..100
        }

        // Defaults give 14 + 3 + 3 + 1 = 21 slots, so requiredBars is 22.
        fun size(): Int {
            return kPeriod + dPeriod + smoothing + 1
        }

        fun period(): Int {
            return kPeriod
        }

        fun createState(): StochasticState {
            return StochasticState(
                highBuffer = DoubleArray(size()),
                lowBuffer = DoubleArray(size())
            )
        }

        override fun toString(): String {
            return "StochasticParams(k=$kPeriod, d=$dPeriod, m=$smoothing)"
        }
    }
}

typealias StochasticParams = StochasticIndicator.StochasticParams

/** The slow %K and %D lines a stochastic pass writes, in buffers of the params' size. */
class StochasticState(highBuffer: DoubleArray, lowBuffer: DoubleArray) : CalcResult {
    /**
     * Holds the array passed as highBuffer itself, just as slowD holds lowBuffer.
     */
    val slowK: DoubleArray = highBuffer
    val slowD: DoubleArray = lowBuffer
}
