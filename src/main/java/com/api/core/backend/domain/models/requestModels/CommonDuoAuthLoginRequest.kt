package com.api.core.backend.domain.models.requestModels

/** The second sign-in step: the [token] the password login gave and the [code] the user received. */
data class CommonDuoAuthLoginRequest(val token: String, val code: String)
