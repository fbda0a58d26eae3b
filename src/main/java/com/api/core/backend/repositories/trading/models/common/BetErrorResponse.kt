/*
 * Open base for bet error responses, whose subclasses pass a fixed errorCode.
 */
package com.api.core.backend.repositories.trading.models.common

open class BetErrorResponse(
    val message: String,
    val errorCode: Int,
    val status: String?
) : CommonBetResponse()
