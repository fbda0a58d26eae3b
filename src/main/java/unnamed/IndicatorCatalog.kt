/*
 * Describes the chart indicators the app offers. It builds a fixed list of free indicators, plus
 * two PRO indicators that are created by separate methods. Each descriptor pairs a name with an
 * icon URL, a chart image URL, string resource ids and categories. Both URLs are built from a path
 * under one CDN folder, so a new indicator also needs matching images there. observeIndicators
 * wraps the catalog in a cold Flow; on each collection, IndicatorsDataStreamCoroutine receives
 * this catalog and the collector and decides what is emitted.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class IndicatorCatalog(
    val experimentsProvider: ExperimentsProviderApi,
) {
    /**
     * listOfNotNull drops null entries, but all six entries here are non-null. The result
     * therefore always holds six FREE indicators in this order: macd, stoch, bb, rsi, cci,
     * close_price. Neither PRO indicator is included. The bb and cci entries use not-localized
     * title ids and set no notLocalizedTitle, while close_price sets both.
     */
    fun createIndicators(): List<IndicatorDescriptor> = listOfNotNull(
        IndicatorDescriptor(
            accessTier = AccessTier.FREE,
            name = "macd",
            iconUrl = buildIconUrl("macd"),
            animation = buildChartImageUrl("macd"),
            title = StringResourceIds.indicator_macd_title,
            description = StringResourceIds.indicator_macd_text,
            analyticsName = StringResourceIds.macd_text,
            categories = listOf(
                IndicatorCategory.TREND,
            ),
        ),
        IndicatorDescriptor(
            accessTier = AccessTier.FREE,
            name = "stoch",
            iconUrl = buildIconUrl("stoch"),
            animation = buildChartImageUrl("stoch"),
            title = StringResourceIds.indicator_stoch_title,
            description = StringResourceIds.indicator_stoch_text,
            analyticsName = StringResourceIds.stochastic_text,
            categories = listOf(
                IndicatorCategory.OSCILLATOR,
            ),
        ),
        IndicatorDescriptor(
            accessTier = AccessTier.FREE,
            name = "bb",
            iconUrl = buildIconUrl("bb"),
            animation = buildChartImageUrl("bb"),
            title = StringResourceIds.indicator_bb_not_localized,
            description = StringResourceIds.description_bb,
            analyticsName = StringResourceIds.bb_text,
            categories = listOf(
                IndicatorCategory.OSCILLATOR,
            ),
        ),
        IndicatorDescriptor(
            accessTier = AccessTier.FREE,
            name = "rsi",
            iconUrl = buildIconUrl("rsi"),
            animation = buildChartImageUrl("rsi"),
            title = StringResourceIds.indicator_rsi_title,
            description = StringResourceIds.indicator_rsi_text,
            analyticsName = StringResourceIds.rsi_text,
            categories = listOf(
                IndicatorCategory.OSCILLATOR,
            ),
        ),
        IndicatorDescriptor(
            accessTier = AccessTier.FREE,
            name = "cci",
            iconUrl = buildIconUrl("cci"),
            animation = buildChartImageUrl("cci"),
            title = StringResourceIds.indicator_cci_not_localized,
            description = StringResourceIds.description_cci,
            analyticsName = StringResourceIds.cci_text,
            categories = listOf(
                IndicatorCategory.OSCILLATOR,
            ),
        ),
        IndicatorDescriptor(
            accessTier = AccessTier.FREE,
            name = "close_price",
            iconUrl = buildIconUrl("close_price"),
            title = StringResourceIds.indicator_close_price_title,
            notLocalizedTitle = StringResourceIds.close_price_not_localized,
            description = StringResourceIds.indicator_close_price_text,
            analyticsName = StringResourceIds.indicator_close_price_description,
            categories = listOf(
                IndicatorCategory.TREND,
            ),
            animation = buildChartImageUrl("close_price"),
        ),
    )

    /** The catalog's indicators as IndicatorsDataStreamCoroutine emits them (the AI or summary one first). */
    fun observeIndicators(): Flow<List<IndicatorDescriptor>> = flow { IndicatorsDataStreamCoroutine(this@IndicatorCatalog)(this) }

    /**
     * Appends the path and ".png" to the indicators folder; for example, "macd" yields macd.png
     * directly in that folder. The path is inserted unescaped, so it must contain only characters
     * valid in a URL path.
     */
    fun buildIconUrl(path: String): String {
        return "https://cdn.example/images/indicators/$path.png"
    }

    /**
     * Uses the same base folder plus an indicator-charts subfolder; for example, "close_price"
     * yields close_price.png there. Icon and chart file names need not match: the AI indicator
     * uses ai_circle for its icon and ai_illustration for its chart.
     */
    fun buildChartImageUrl(path: String): String {
        return "https://cdn.example/images/indicators/indicator-charts/$path.png"
    }

    /**
     * Builds the PRO AI indicator, whose only category is AI. Its title and notLocalizedTitle
     * share one id. Of the descriptors built here, it is the only one that sets
     * shouldBeShownAfterSubscribe and shouldBeShownBeforeSubscribe, both to the same single
     * app-name id.
     */
    fun createAiRobotIndicator(): IndicatorDescriptor {
        return IndicatorDescriptor(
            accessTier = AccessTier.PRO,
            name = "indicator_ai",
            iconUrl = buildIconUrl("ai_circle"),
            title = StringResourceIds.robot_ai_title,
            notLocalizedTitle = StringResourceIds.robot_ai_title,
            description = StringResourceIds.ai_robot_descriprion,
            analyticsName = StringResourceIds.ai_robot_text,
            animation = buildChartImageUrl("ai_illustration"),
            categories = listOf(
                IndicatorCategory.AI,
            ),
            shouldBeShownAfterSubscribe = listOf(AppStringIds.app_name_alt),
            shouldBeShownBeforeSubscribe = listOf(AppStringIds.app_name_alt),
        )
    }

    /**
     * Builds the PRO summary indicator, with category COMBINATION and the signal_false icon. Like
     * the AI indicator, it is not part of createIndicators, and it leaves both
     * subscribe-visibility lists unset.
     */
    fun createSummaryIndicator(): IndicatorDescriptor {
        return IndicatorDescriptor(
            accessTier = AccessTier.PRO,
            name = "summary",
            iconUrl = buildIconUrl("signal_false"),
            animation = buildChartImageUrl("summary"),
            title = StringResourceIds.indiciator_summary,
            notLocalizedTitle = StringResourceIds.indicator_summary_not_localized,
            description = StringResourceIds.cloud_analytics_text,
            analyticsName = StringResourceIds.summary_text,
            categories = listOf(
                IndicatorCategory.COMBINATION,
            ),
        )
    }
}
