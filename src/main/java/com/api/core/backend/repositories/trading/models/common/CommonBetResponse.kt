package com.api.core.backend.repositories.trading.models.common

/**
 * What the trading socket answers about a bet: opened, closed, closed by the user or an error.
 */
abstract class CommonBetResponse
