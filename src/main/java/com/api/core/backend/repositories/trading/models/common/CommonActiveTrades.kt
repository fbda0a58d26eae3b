/*
 * Holds a limit and a total, both defaulting to zero.
 */
package com.api.core.backend.repositories.trading.models.common

internal data class CommonActiveTrades(
        private var limit: Int = 0,
        private var total: Int = 0,
)
