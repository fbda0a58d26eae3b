/*
 * Builds the editable settings descriptor for a chart indicator from its current parameter object.
 * One when expression matches the runtime type of the parameters and assembles a fixed
 * IndicatorDescriptor with a name, type and a list of ManualConfigItem rows. Each row has a color
 * id and zero or more IndicatorFieldConstraints, each pairing a ConfigFieldKey with the current
 * parameter value and two integers. Parameter types outside the five matched classes yield null,
 * so callers must handle a missing descriptor.
 */
package unnamed

/**
 * A stateless singleton: every call builds new lists and descriptors from its argument alone, so
 * repeated calls with equal parameters give equal structures and no state is shared between calls.
 * The integer pairs are fixed per field: MACD uses 1 and 60 for all three of its fields,
 * Stochastic uses 1 and 100 for %K and %D but 2 and 100 for m, Bollinger uses 2 and 60 for period
 * and 1 and 3 for standard deviation, RSI uses 2 and 45, and CCI uses 3 and 200.
 */
object IndicatorConfigFactory {
    /**
     * JvmStatic lets Java callers use IndicatorConfigFactory.buildIndicatorDescriptor without
     * going through INSTANCE. Example: MacdParams with prev_day 12, later_day 26 and signal_day 9
     * produces three rows: the MACD line with firstLine 12 and secondLine 26, Signal with signal
     * 9, and Histogram with an empty constraint list, so the histogram row only carries a color.
     * Bollinger and CCI both reuse ConfigFieldKey.period, as RSI does, so the key alone does not
     * identify the indicator; the descriptor's indicatorType does. Any other CalcState subtype,
     * including a new indicator type, falls to else and returns null.
     */
    @JvmStatic
    fun buildIndicatorDescriptor(
        indicatorParams: CalcState<*>,
    ): IndicatorDescriptor? = when (indicatorParams) {
        is MacdIndicator.MacdParams -> IndicatorDescriptor(
            indicatorName = "MACD",
            indicatorType = IndicatorType.MACD,
            items = listOf(
                ManualConfigItem(
                    itemName = "MACD line",
                    itemId = IndicatorColors.MACDLineColor,
                    fieldConstraints = listOf(
                        IndicatorFieldConstraints(
                            ConfigFieldKey.firstLine,
                            indicatorParams.prev_day,
                            1, 60
                        ),
                        IndicatorFieldConstraints(
                            ConfigFieldKey.secondLine,
                            indicatorParams.later_day,
                            1, 60
                        ),
                    )
                ),

                ManualConfigItem(
                    itemName = "Signal",
                    itemId = IndicatorColors.MACDSignalColor,
                    fieldConstraints = listOf(
                        IndicatorFieldConstraints(
                            ConfigFieldKey.signal,
                            indicatorParams.signal_day,
                            1, 60
                        )
                    )
                ),

                ManualConfigItem(
                    itemName = "Histogram",
                    itemId = IndicatorColors.MACDHistogramColor,
                    fieldConstraints = emptyList()
                )
            )
        )
        is StochasticIndicator.StochasticParams -> IndicatorDescriptor(
            indicatorName = "Stochastic",
            indicatorType = IndicatorType.Stochastic,
            items = listOf(
                ManualConfigItem(
                    itemName = "%K",
                    itemId = IndicatorColors.StochasticKColor,
                    fieldConstraints = listOf(
                        IndicatorFieldConstraints(
                            ConfigFieldKey.k,
                            indicatorParams.k_prev,
                            1, 100
                        )
                    )
                ),
                ManualConfigItem(
                    itemName = "%D",
                    itemId = IndicatorColors.StochasticDColor,
                    fieldConstraints = listOf(
                        IndicatorFieldConstraints(
                            ConfigFieldKey.d,
                            indicatorParams.d_later,
                            1, 100
                        )
                    )
                ),
                ManualConfigItem(
                    itemName = "m",
                    itemId = IndicatorColors.StochasticMColor,
                    fieldConstraints = listOf(
                        IndicatorFieldConstraints(
                            ConfigFieldKey.m,
                            indicatorParams.m_days,
                            2, 100
                        )
                    )
                ),
            )
        )
        is BollingerIndicator.BollingerParams -> IndicatorDescriptor(
            indicatorName = "Bollinger Bands",
            indicatorType = IndicatorType.BBands,
            items = listOf(
                ManualConfigItem(
                    itemName = "SMA",
                    itemId = IndicatorColors.BollingerSMAColor,
                    fieldConstraints = listOf(
                        IndicatorFieldConstraints(
                            ConfigFieldKey.period,
                            indicatorParams.period,
                            2, 60
                        )
                    )
                ),
                ManualConfigItem(
                    itemName = "Standard deviation",
                    itemId = IndicatorColors.BollingerStandardDeviationColor,
                    fieldConstraints = listOf(
                        IndicatorFieldConstraints(
                            ConfigFieldKey.optInNbDev,
                            indicatorParams.standard_deviation,
                            1, 3
                        )
                    )
                )
            )
        )

        is RsiIndicator.RsiParams -> IndicatorDescriptor(
            indicatorName = "RSI",
            indicatorType = IndicatorType.Rsi,
            items = listOf(
                ManualConfigItem(
                    itemName = "RSI",
                    itemId = IndicatorColors.RSIColor,
                    fieldConstraints = listOf(
                        IndicatorFieldConstraints(
                            ConfigFieldKey.period,
                            indicatorParams.prev_period,
                            2, 45
                        )
                    )
                )
            )
        )

        is CciIndicatorParamsProvider.CciParams -> IndicatorDescriptor(
            indicatorName = "CCI",
            indicatorType = IndicatorType.CCI,
            items = listOf(
                ManualConfigItem(
                    itemName = "CCI",
                    itemId = IndicatorColors.CCIColor,
                    fieldConstraints = listOf(
                        IndicatorFieldConstraints(
                            ConfigFieldKey.period,
                            indicatorParams.prev_period,
                            3, 200
                        )
                    )
                )
            )
        )

        else -> null
    }
}
