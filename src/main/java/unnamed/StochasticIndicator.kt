package unnamed

class StochasticIndicator(
    indicatorParamsUseCase: IndicatorParamsUseCase
) : IndicatorUseCase2<StochasticState, StochasticParams>(indicatorParamsUseCase) {

    override fun getIndicatorType(): IndicatorType = IndicatorType.Stochastic

    override fun paramsClass(): Class<StochasticParams> = StochasticParams::class.java

    override fun createParams(): IndicatorParam<*> = StochasticParams()

    data class StochasticParams(
        @field:ParamKey("K")  val kPeriod: Int = 14,
        @field:ParamKey("D")  val dPeriod: Int = 3,
        @field:ParamKey("m")  val smoothing: Int = 3
    ) : IndicatorParam<StochasticState> {

        override fun validate(): Boolean {
            // Smoothing must be at least 2, while both periods may be 1; all three are capped at
            // 100.
            return kPeriod in 1..100 &&
                    dPeriod in 1..100 &&
                    smoothing in 2..100
        }

        override fun size(): Int {
            // With the defaults 14, 3 and 3 this gives 21, the length of both buffers in
            // createState.
            return kPeriod + dPeriod + smoothing + 1
        }

        override fun period(): Int {
            return kPeriod
        }

        override fun createState(): StochasticState {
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
