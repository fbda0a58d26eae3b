package com.api.core.backend.domain.models.responseModels

/**
 * Represents Accounts list in the app
 */
data class CommonAccounts(val accounts: List<CommonAccount>)
