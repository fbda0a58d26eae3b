/*
 * Parses a raw JSON array resource into float points once and caches the result. It also converts
 * the points into chart entries whose x values count back from the end of the history.
 */
package unnamed

import android.content.Context
import com.github.mikephil.charting.data.Entry
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import java.io.InputStreamReader

class ChartHistoryRepository(
    private val context: Context,
) : ChartHistorySource {
    @JvmField
    var cache: ArrayList<Float>? = null

    override fun getPoints(): List<Float> = cache ?: loadPoints()

    override fun toChartEntries(): ArrayList<Entry> {
        val points = loadPoints()
        // With 3 points the x values are -3000, -2000 and -1000, so the last point sits one step
        // before zero.
        val end = points.size.toFloat()

        // x is the offset from the end of the history, scaled by 1000
        return points.withIndex().mapTo(ArrayList(points.size)) { it ->

            Entry((it.index - end) * 1000L,
                 it.value.toFloat())
        }
    }

    fun loadPoints(): List<Float> {
        cache?.let { return it }

        val stream = context.resources
            .openRawResource(R.raw.points_history)

        val node = stream.use { JsonParser.parseReader(JsonReader(InputStreamReader(it))) }
        // Any top-level value other than an array is rejected. Each element must convert through
        // asFloat, or the whole load throws and nothing is cached.
        if (node !is JsonArray) {
            throw IllegalStateException("Not a JSON Array: $node")
        }
        val array = node

        return array.mapTo(ArrayList(10)) {
            it.asFloat
        }.also { cache = it }
    }

}
