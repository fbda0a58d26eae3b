package unnamed

/**
 * The kinds of line a chart draws; a line's label finds its data set in the chart data. The chart
 * files name some kinds differently (the price lines, the bet lines): the companion gives those
 * names, matched by the styling ChartDataFactory gives each kind (the main line is filled, the bet
 * points have the inner bet point colour, the bet end line is dashed in the bet end colour).
 */
enum class StochLineType(val label: String) {
    STOCH_K("LABEL_COMMON_CHART"),
    STOCH_AVG("LABEL_PRICE_RIGHT"),
    RSI("LABEL_PRICE_LEFT"),
    EMA("UP"),
    SMA("DOWN"),
    HIGH_LINE("END"),
    VOLUME("LABEL_PRICE_POINT"),
    INDICATOR_BB_HIGH("LABEL_BB_HIGH"),
    INDICATOR_BB_LOW("LABEL_BB_LOW"),
    INDICATOR_BB_MIDDLE("LABEL_BB_MIDDLE"),
    INDICATOR_BB_UPPER_POINT("LABEL_BB_UPPER_POINT"),
    INDICATOR_BB_LOWER_POINT("LABEL_BB_LOWER_POINT"),
    INDICATOR_BB_MIDDLE_POINT("LABEL_BB_MIDDLE_POINT"),
    INDICATOR_BET("INDICATOR_BET");

    companion object {
        val Main = STOCH_K
        val PriceRight = STOCH_AVG
        val PriceLeft = RSI
        val PricePoint = VOLUME
        val BetUp = EMA
        val BetDown = SMA
        val BetEnd = HIGH_LINE
        val IndicatorBet = INDICATOR_BET
        val UBB = INDICATOR_BB_HIGH
        val LBB = INDICATOR_BB_LOW
        val CCBB = INDICATOR_BB_MIDDLE
    }
}
