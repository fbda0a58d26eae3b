package com.api.core.backend.domain.models.requestModels

/**
 * Marks a request that places a bet; the trading repository sends no other kind as a bet.
 */
interface MakeABetRequestApi
