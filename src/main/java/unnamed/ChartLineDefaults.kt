package unnamed

/**
 * The colours (resource ids) and dash of the chart lines whose look depends on the screen.
 */
open class ChartLineDefaults {
    open fun stochAvgDash(): DashLine = DashLine(enabled = true, dashLineLength = 10f, dashGap = 10f, phase = 0f)

    open fun stochAvgColor(): Int = R.color.chartPriceLine

    open fun rsiColor(): Int = R.color.chartPriceLine

    open fun emaColor(): Int = R.color.chartBetUp

    open fun smaColor(): Int = R.color.chartBetDown

    open fun pointColor(): Int = R.color.chartPoint

    open fun pointHoleColor(): Int = R.color.chartPointHole
}

/** A dashed line's pattern: dash length, gap and phase; none when disabled. */
data class DashLine(val enabled: Boolean, val dashLineLength: Float, val dashGap: Float, val phase: Float)

/** The defaults under the names the robot screen's and the themed factories take them by. */
typealias LineDataSetsDefaults = ChartLineDefaults

typealias PrefProvider = ChartLineDefaults
