/*
 * Matches a trade only when its owner is a TransactionOwner.
 */
package unnamed

internal object TransactionPredicate : (AbstractTradeSpec) -> Boolean {
    override fun invoke(trade: AbstractTradeSpec): Boolean = trade.owner is TransactionOwner
}
