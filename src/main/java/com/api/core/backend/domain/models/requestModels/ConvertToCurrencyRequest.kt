/*
 * Request body that sends a list of currency codes, serialized under the JSON key "currencies",
 * together with an integer amount.
 */
package com.api.core.backend.domain.models.requestModels

import unnamed.JsonField

data class ConvertToCurrencyRequest(
    @JsonField("currencies") private var currencyCodes: List<String>,
    private var amount: Int
) {
    companion object
}
