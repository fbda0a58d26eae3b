package com.base.core.backend.modelsResponse

import com.api.core.backend.domain.models.responseModels.AccountType

/** The account the socket says is selected (120): its [id] and whether it is the demo or the real one. */
data class CommonAccountSelection(val id: Long, val type: AccountType)
