package unnamed

import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.ValueFormatter

/** The marker chart's lines; it starts empty. */
class MarkerChartData : LineData()

/** The labels of the marker chart's price axis. */
class PriceValueFormatter : ValueFormatter()
