/*
 * Holds a server address with an optional connection time and success flag.
 */
package com.api.core.backend.domain.models.responseModels

data class ServerResponse(
    val address: String? = "",
    private var connectionTime: Long? = null,
    private var success: Boolean? = null
)
