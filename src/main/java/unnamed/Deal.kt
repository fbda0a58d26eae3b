package unnamed

/**
 * One robot deal as the chart draws it: open and close times in milliseconds, the stake with its
 * currency sign, the direction, the session (the first bet id of the session) as its trading id,
 * the open and close prices and the profit, filled in when the deal closes.
 */
typealias Deal = CurrentBet
