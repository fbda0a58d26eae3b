package unnamed

/**
 * What the trader tells its subscribers about a trading session.
 */
sealed interface TradingEvent

/** A bet was opened on the server. */
class BetOpened : TradingEvent

/** A trade step ended, whatever its result, unless it is retried. */
object BetCompleted : TradingEvent

object BetClosed : TradingEvent

object BetClosedByUser : TradingEvent

object InsufficientFunds : TradingEvent

object VerificationRequired : TradingEvent

object OpenTradesLimit : TradingEvent

/** No closing response came within the bet length plus the start timeout. */
object ResponseTimeout : TradingEvent

/** The next asset and params are being chosen. */
object UpdatingState : TradingEvent

data class TradingError(val code: Int, val message: String) : TradingEvent

data class BalanceLimitReached(val limit: Double, val balance: Double) : TradingEvent

data class ProfitLimitReached(val limit: Double, val profit: Double) : TradingEvent
