/*
 * Maps MACD chart labels to color resource ids: the main and signal lines each use one color for
 * both chart and point, and the histogram splits positive from negative.
 */
package unnamed

import android.content.Context

class MacdDataSetFactory(context: Context) : ChartDataSetFactory(context) {

    override val defaultColor = R.color.macd_main_line_chart_color

    override fun getLabelColor(label: String): Int {
        // Any unknown label falls back to the main line color.
        return when (label) {
            "LABEL_MACD_MAIN_LINE_CHART" -> R.color.macd_main_line_chart_color
            "LABEL_MACD_MAIN_LINE_POINT" -> R.color.macd_main_line_chart_color
            "LABEL_MACD_SIGNAL_LINE_CHART" -> R.color.macd_signal_line_chart_color
            "LABEL_MACD_SIGNAL_LINE_POINT" -> R.color.macd_signal_line_chart_color
            "LABEL_MACD_HIST_POS_CHART" -> R.color.macd_hist_positive_chart_color
            "LABEL_MACD_HIST_NEG_CHART" -> R.color.macd_hist_negative_chart_color
            else -> defaultColor
        }
    }
}
