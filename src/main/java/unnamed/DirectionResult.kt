package unnamed

/** The direction a local calculator gave: defined by its indicator, or random for lack of data. */
sealed class DirectionResult(val direction: TradeDirection) {
    class Random(direction: TradeDirection) : DirectionResult(direction)

    class Defined(direction: TradeDirection) : DirectionResult(direction)
}

/** How one indicator pass over the candles ended; anything but Success falls back to random. */
enum class CciResultCode {
    Success,
    BadParam,
    OutOfRangeEndIndex,
    AllocErr
}

/** An Int the indicator math writes its output begin index and length into. */
typealias IntRef = kotlin.jvm.internal.Ref.IntRef
