package com.api.core.backend.repositories.trading.models.common

/**
 * A special trade response meaning that the current trade has been rejected,
 * as the trader has maxed out its limit of open trades
 */
class LimitOpenTradesResponse protected constructor() : BetErrorResponse("", 0, null)
