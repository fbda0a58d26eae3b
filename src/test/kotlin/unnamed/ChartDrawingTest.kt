package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.github.mikephil.charting.data.Entry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chart's drawing rules: the time origin, the eased position, the price lines and the bet marks. */
@RunWith(RobolectricTestRunner::class)
class ChartDrawingTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun clockShiftsEntriesOntoTheChartAxis() {
        val clock = ClockProvider().apply { setOffset(1_000) }
        val entries = arrayListOf(Entry(1_500f, 1f), Entry(900f, 2f), Entry(1_500f, 3f), Entry(2_000f, 4f))

        val mapped = clock.toChartEntries(entries)

        assertEquals(listOf(500f to 1f, 1_000f to 4f), mapped.map { it.x to it.y })
        clock.updateOffset { it - 500 }
        assertEquals(500L, clock.getOffsetState().value)
    }

    @Test
    fun positionEasesTowardItsTarget() {
        val cache = CachedCandlesProvider()
        val position = ChartPositionProvider<ChartDataPoint>(cache)
        assertSame(ChartDataPoint.EMPTY, position.getPosition())

        position.setTimestamp(1_000)
        position.setPosition(100f)
        assertEquals(ChartDataPoint(100f, 1_000), position.getPosition())
        position.setPosition(200f)
        assertEquals(110f, position.getPosition().value, 0.001f)
        assertEquals(2, cache.cache.size)
    }

    @Test
    fun priceLinesReuseTheirSets() {
        val renderer = LineChartDataSetsFactory(ThemedContext(context, ChartLineDefaults()), ClockProvider())
        val data = ChartData(emptyList(), "main")
        val axis = AxisState().apply { minimum = 10f }

        // The price (500) is above the line's x range: the line still ends at its start plus its length.
        repeat(2) { renderer.drawPriceRight(data, 40f, 500f, 30, null, axis) }
        renderer.drawPricePoint(data, 40f, 5f)

        assertEquals(2, data.dataSets.size)
        val right = data.getDataSetByLabel(StochLineType.PriceRight.label)!!
        assertEquals(listOf(40f, 70f), right.values.map { it.x })
        assertTrue(axis.hasCustomMaximum)
        assertEquals(60f, axis.range, 0f)
    }

    @Test
    fun betIsDrawnFromItsStartToItsEnd() {
        val clock = ClockProvider().apply { setOffset(1_000) }
        val highlighter = BetChartHighlighter(ChartDataFactory(context, ChartLineDefaults()), clock)
        val chart = object : Chart<ChartData>(context) {
            override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = Unit
        }
        chart.axisLeft.maximum = 100f
        val data = ChartData(emptyList(), "main")
        val points = arrayListOf(Entry(8f, 1f), Entry(12f, 1f), Entry(11f, 1f))
        val highlights = mutableListOf<ChartHighlight>()
        val bet = CurrentBet(startTimeMillis = 1_010, endTimeMillis = 1_070, direction = BetParams.Direction.CALL_UP, betValueStart = 3.0)

        val indices = highlighter.buildHighlights(bet, chart, highlights, points, data)

        assertEquals(3f, points[2].y, 0f)
        val up = data.getDataSetByLabel("UP")!!
        assertEquals(listOf(10f to 3f, 70f to 3f), up.values.map { it.x to it.y })
        assertNotNull(data.getDataSetByLabel("END")!!.values.last().icon)
        assertEquals(listOf(ChartHighlight(10f, 3f, 1), ChartHighlight(70f, 100f, 0)), highlights)
        assertEquals(HighlightIndices(1, -1), indices)
    }
}
