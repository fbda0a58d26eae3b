package unnamed

class StayBettingStrategy(
    baseAmount: Int,
    client: BettingClient
) : BaseBettingStrategy(baseAmount, client) {

    /**
     * The stake never changes: wins and losses both stay at amount.
     */
    override fun onWin(params: BetOutcome): BetDecision =
        BetDecision.Stay(baseAmount)

    override fun onLoss(params: BetOutcome): BetDecision = onWin(params)
}

/** The fixed-stake strategy under the name CurrentStrategyProvider builds it by. */
typealias ClientRequestAction = StayBettingStrategy
