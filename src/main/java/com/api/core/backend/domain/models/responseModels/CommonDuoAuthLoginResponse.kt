package com.api.core.backend.domain.models.responseModels

import com.api.core.backend.domain.models.requestModels.DuoAuthType

/**
 * Represents DuoAuth login response
 */
data class CommonDuoAuthLoginResponse(
    var token: String,
    var type: DuoAuthType
)
