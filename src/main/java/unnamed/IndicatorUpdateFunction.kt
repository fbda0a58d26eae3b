/*
 * Returns a copy of the given indicator-with-params whose inner indicator has only its animate
 * flag replaced.
 */
package unnamed

internal val IndicatorUpdateFunction: (Boolean, IndicatorWithParams) -> IndicatorWithParams =
    { animate, indicatorWithParams ->
        indicatorWithParams.copy(
            indicator = indicatorWithParams.indicator.copy(
                animate = animate,
            ),
        )
    }
