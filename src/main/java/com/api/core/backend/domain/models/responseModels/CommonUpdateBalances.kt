/*
 * Wraps a list of CommonBalances.AccountBalance entries as the new balances.
 */
package com.api.core.backend.domain.models.responseModels

import java.util.ArrayList

data class CommonUpdateBalances(
        val newBalances: ArrayList<CommonBalances.AccountBalance>
)
