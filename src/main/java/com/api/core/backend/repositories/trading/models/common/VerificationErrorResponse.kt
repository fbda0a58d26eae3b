package com.api.core.backend.repositories.trading.models.common

/**
 * A special trade response meaning that the current trade has been rejected,
 * as the trader has not fulfilled all verification requirements
 */
class VerificationErrorResponse protected constructor() : BetErrorResponse("", 0, null)
