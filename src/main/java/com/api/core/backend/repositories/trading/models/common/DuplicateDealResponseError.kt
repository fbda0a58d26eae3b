package com.api.core.backend.repositories.trading.models.common

/**
 * A special trade response meaning that the current trade has been rejected
 * as a duplicate of a previously submitted trade.
 */
class DuplicateDealResponseError protected constructor() : BetErrorResponse("", 0, null)
