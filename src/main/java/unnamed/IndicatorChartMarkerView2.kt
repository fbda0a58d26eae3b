/*
 * Marker view variant that hands all its chart data sets and limits to IndicatorChartMarkerView
 * and changes only the number format and the marker width.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable

import java.text.DecimalFormat

class IndicatorChartMarkerView2(
    context: Context,
    background: BackgroundStyle,
    textColor: TextColorStyle,
    indexIndicatorBetDataSet: IndexIndicatorDataSet,
    topLimitIndex: TopLimitIndex,
    centerLimitIndex: CenterLimitIndex,
    bottomLimitIndex: BottomLimitIndexProperty,
    limitsIndices: LimitsIndices,
    indicesStochDataSet: StochDataSet,
    indicesMACDDataSet: MacdDataSet,
    parentView: InvestmentMockViewProperty
) : IndicatorChartMarkerView(
    context, background,
    textColor,
    indexIndicatorBetDataSet,
    topLimitIndex,
    centerLimitIndex,
    bottomLimitIndex,
    limitsIndices,
    indicesStochDataSet,
    indicesMACDDataSet,
    parentView
) {

    val background: () -> Drawable = background

    val textColor: () -> Int = textColor

    /**
     * Always seven decimals: 1.23456789 shows as 1.2345679 and 0.5 as 0.5000000.
     */
    override val formatter: DecimalFormat = DecimalFormat("0.0000000")

    /**
     * Holds a dimension resource id, not a pixel size.
     */
    override val indicatorWidth: Int = R.dimen.indicator_macd_chart_marker_value_width
}
