package unnamed

/**
 * The params of one robot bet: the account (demo balance id unless real), stake and direction, the
 * time it is built at in milliseconds, the bet length in minutes and the asset.
 */
data class TradingParams(
    val accountId: Long,
    override val amount: Int,
    override val direction: BetParams.Direction,
    val dateMillis: Long,
    val timePeriod: Int,
    val asset: TradingAsset,
    val isDemo: Boolean,
    override val isAddDealDisabled: Boolean = false
) : BetParams
