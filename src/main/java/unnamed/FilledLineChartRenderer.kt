/*
 * Fills the area between a line data set and a second line series, building one closed path for
 * each batch of BATCH_SIZE indexes. The second series comes from the fill formatter's data set.
 * Each path goes forward along the data set's entries and back along the second series' entries.
 * The shared mGenerateFilledPathBuffer is reset for each batch. The path is then transformed to
 * pixels and drawn with the fill drawable if there is one, otherwise with the fill colour and
 * alpha.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.drawable.Drawable

import kotlin.math.min

class FilledLineChartRenderer(
    chart: Chart,
    animator: Animator,
    viewPortHandler: ViewPortHandler
) : LineRendererBase(chart, animator, viewPortHandler) {

    override fun drawDataSet(canvas: Canvas, dataSet: ChartDataSet, trans: Transformer, bounds: Bounds) {
        val path = mGenerateFilledPathBuffer

        val currentIndex = bounds.min
        val maxIndex = currentIndex + bounds.range
        // Example: min 0 and range 600 give 2, so i runs 0..2 for batches 0–256, 256–512 and
        // 512–600; each end index also starts the next batch.
        val batchesCount = (maxIndex - currentIndex) / BATCH_SIZE

        for (i in 0..batchesCount) {
            val from = currentIndex + BATCH_SIZE * i
            val to = min(from + BATCH_SIZE, maxIndex)

            if (from > to) {
                continue
            }

            val formatter = dataSet.getFillFormatter()
            val xFormatter = if (formatter is ZeroOffsetFormatter) formatter else null
            // A batch is skipped when the fill formatter is not a ZeroOffsetFormatter or its data
            // set is not a LineChartDataSet.
            val series = (xFormatter?.dataSet as? LineChartDataSet)?.entries ?: continue

            if (series != null) {
                path.reset()

                // the vertical animation phase is fixed at 1
                series.run {
                    val firstEntry = dataSet.getEntryForIndex(from)
                    // The path starts at the batch's first x but at the y of the second series'
                    // first entry, then rises to the entry itself.
                    path.moveTo(firstEntry.x, this[0].y)
                    path.lineTo(firstEntry.x, firstEntry.y * 1.0f)

                    for (index in from..to) {
                        val entry = dataSet.getEntryForIndex(index)
                        path.lineTo(entry.x, entry.y * 1.0f)
                    }

                    for (index in to downTo from) {
                        // The second series may be shorter, so indexes past its end are skipped
                        // and the return edge covers only the overlap.
                        val entry = try { this[index] } catch (ex: IndexOutOfBoundsException) { null }
                        entry ?: continue
                        path.lineTo(entry.x, entry.y * 1.0f)
                    }

                    path.close()
                }
            }

            trans.transformPath(path)

            val drawable: Drawable? = dataSet.getFillDrawable()
            if (drawable != null) {
                drawFilledPath(canvas, path, drawable)
            } else {
                FilledPathRenderer.drawFilledPath(canvas, path, dataSet.getFillColor(), dataSet.getFillAlpha())
            }
        }
    }

    companion object {
        private const val BATCH_SIZE = 256
    }
}
