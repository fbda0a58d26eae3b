/*
 * CommonBetResponse variant that carries only a list of bet ids.
 */
package com.api.core.backend.repositories.trading.models.common

internal data class BetClosedByUserResponse(
    val ids: List<Long>
) : CommonBetResponse()
