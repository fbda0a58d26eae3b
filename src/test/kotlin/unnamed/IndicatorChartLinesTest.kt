package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The indicator chart's lines and bet mark, built the way AppComponentImpl's switching factories build them. */
@RunWith(RobolectricTestRunner::class)
class IndicatorChartLinesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private fun <T : Any> given(value: T) = Provider<T> { value }
    private val unused = Provider<Any> { error("not taken") }

    private val indicators = object : IndicatorProvider {
        override val fullList = flowOf(emptyList<IndicatorWithParams>())
    }
    private val graphic = PairBindingFactory<CurrentGraphicIndicatorProvider>(given(CurrentIndicatorProvider(indicators)), given(context), 12)
    private val chartLines = LinkedFactory<ChartDataFactory>(given(context), ImageLoaderProviderFactory.Holder.INSTANCE, 14)
    private val lines = GroupFactory<IndicatorLineFactory>(unused, unused, unused, unused, chartLines, 2)

    @Test
    fun linesAreKeptOnePerTypeAndPointsHoldTheLatestValue() {
        val renderer = TripleBindingFactory<IndicatorLineRenderer>(ChartStartTimeProviderFactory.Holder.INSTANCE, lines, graphic, 4).get()
        val data = ChartData(emptyList(), "indicator")

        val first = renderer.applyEntries(StochLineType.STOCH_K, data, arrayListOf(Entry(0f, 1f), Entry(1f, 2f)))
        val second = renderer.applyEntries(StochLineType.STOCH_K, data, arrayListOf(Entry(2f, 3f)))
        assertSame(first, second)
        assertEquals(listOf(2f to 3f), second.values.map { it.x to it.y })

        val highlights = arrayListOf<ChartHighlight>()
        renderer.addEntryHighlight(StochLineType.VOLUME, data, 5f, 7f, highlights)
        val index = renderer.addEntryHighlight(StochLineType.VOLUME, data, 6f, 8f, highlights)
        assertEquals(1, index)
        assertEquals(2, data.dataSets.size)
        assertEquals(listOf(6f to 8f), data.getDataSetByLabel(StochLineType.VOLUME.label)!!.values.map { it.x to it.y })
        assertEquals(listOf(7f, 8f), highlights.map { it.y })
    }

    @Test
    fun betStartIsMarkedOnTheIndicatorChart() {
        val clock = ChartStartTimeProvider().apply { setOffset(1_000) }
        val addBet = AggregateFactory<AddBetOnChartUseCase2>(lines, chartLines, given(clock), graphic, 8).get()
        val chart = object : Chart<ChartData>(context) {
            override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = Unit
        }
        val data = ChartData(emptyList(), "indicator")
        val points = arrayListOf(Entry(8f, 1f), Entry(12f, 1f))
        val highlights = mutableListOf<ChartHighlight>()
        val bet = CurrentBet(startTimeMillis = 1_010, endTimeMillis = 1_070, direction = BetParams.Direction.CALL_UP, betValueStart = 3.0)

        val indices = addBet.buildHighlights(bet, chart, highlights, points, data)

        assertEquals(HighlightIndices(0, Integer.MIN_VALUE), indices)
        assertEquals(listOf(10f to 3f), data.dataSets.single().values.map { it.x to it.y })
        assertEquals(3f, points[0].y, 0f)
        assertEquals(listOf(ChartHighlight(10f, 3f, 0)), highlights)
    }
}
