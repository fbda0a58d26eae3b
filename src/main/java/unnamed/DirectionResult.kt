package unnamed

/** The direction a local calculator gave: defined by its indicator, or random for lack of data. */
sealed class DirectionResult(val direction: TradeDirection) {
    class Random(direction: TradeDirection) : DirectionResult(direction)

    class Defined(direction: TradeDirection) : DirectionResult(direction)
}

/** How one indicator pass over the candles ended (TA-Lib's return code); anything but Success falls back to random. */
typealias CciResultCode = com.tictactec.ta.lib.RetCode

/** An Int the indicator math writes its output begin index and length into (TA-Lib's MInteger, its `value`). */
typealias IntRef = com.tictactec.ta.lib.MInteger

/** TA-Lib's function core, which the direction calculators compute their indicators with. */
typealias TradingCore = com.tictactec.ta.lib.Core
