package unnamed

/**
 * The kinds of line a chart draws; a line's label finds its data set in the chart data. The chart
 * files name some kinds differently (the price lines, the bet lines): the companion gives those
 * names, matched by the styling ChartDataFactory gives each kind (the main line is filled, the bet
 * points have the inner bet point colour, the bet end line is dashed in the bet end colour).
 * The indicator charts' data set factories (ChartDataSetFactory, under the name LineChartType)
 * style each kind by its position here: the indicator's point after the price point, the
 * Bollinger lines and points, then the MACD and stochastic lines and points, the bet point last.
 */
enum class StochLineType(val label: String) {
    STOCH_K("LABEL_COMMON_CHART"),
    STOCH_AVG("LABEL_PRICE_RIGHT"),
    RSI("LABEL_PRICE_LEFT"),
    EMA("UP"),
    SMA("DOWN"),
    HIGH_LINE("END"),
    VOLUME("LABEL_PRICE_POINT"),
    INDICATOR_POINT("LABEL_INDICATOR_POINT"),
    INDICATOR_BB_HIGH("LABEL_BB_HIGH"),
    INDICATOR_BB_LOW("LABEL_BB_LOW"),
    INDICATOR_BB_MIDDLE("LABEL_BB_MIDDLE"),
    INDICATOR_BB_UPPER_POINT("LABEL_BB_UPPER_POINT"),
    INDICATOR_BB_LOWER_POINT("LABEL_BB_LOWER_POINT"),
    INDICATOR_BB_MIDDLE_POINT("LABEL_BB_MIDDLE_POINT"),
    MACD_MAIN_LINE("LABEL_MACD_MAIN_LINE_CHART"),
    MACD_SIGNAL_LINE("LABEL_MACD_SIGNAL_LINE_CHART"),
    MACD_MAIN_POINT("LABEL_MACD_MAIN_LINE_POINT"),
    MACD_SIGNAL_POINT("LABEL_MACD_SIGNAL_LINE_POINT"),
    STOCH_MAIN_1("LABEL_STOCH_MAIN_1"),
    STOCH_MAIN_2("LABEL_STOCH_MAIN_2"),
    STOCH_POINT_1("LABEL_STOCH_POINT_1"),
    STOCH_POINT_2("LABEL_STOCH_POINT_2"),
    INDICATOR_BET("INDICATOR_BET");

    /** The name the indicator charts' data set factories read the label under. */
    val title: String get() = label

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
        val StochMain1 = STOCH_MAIN_1
        val StochMain2 = STOCH_MAIN_2
        val StochLinePoint1 = STOCH_POINT_1
        val StochLinePoint2 = STOCH_POINT_2
    }
}
