/*
 * Maps a candle entry to a chart point, moving its time back by the tracker's current offset.
 */
package unnamed

class TimeOffsetMapper(
    private val elapsedHolder: BetOffsetTracker,
) : (CandleEntry) -> Pair2<Float, Float> {
    override fun invoke(entry: CandleEntry): Pair2<Float, Float> {
        val timestamp = entry.timeMillis
        val value = entry.value
        // With timeMillis 5000 and offset 2000, x is 3000 as a Float and y is the entry's value
        // unchanged.
        return Pair2(
            FloatConverter.fromLong(timestamp.minus(elapsedHolder.getOffsetState().value)),
            value,
        )
    }
}
