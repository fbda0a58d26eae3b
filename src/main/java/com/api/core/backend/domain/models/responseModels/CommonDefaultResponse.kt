package com.api.core.backend.domain.models.responseModels

/**
 * Response that represent API default response type and returns response status and some code
 */
data class CommonDefaultResponse(
    private var status: String,
    var code: Int
)
