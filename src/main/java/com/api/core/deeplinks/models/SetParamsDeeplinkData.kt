/*
 * Deeplink payload for setting parameters: an optional asset name and an optional indicator with a
 * key and deposit-event params.
 */
package com.api.core.deeplinks.models

import unnamed.DepositEvent
import unnamed.JsonKey

data class SetParamsDeeplinkData(
    @JsonKey("asset") val assetName: String? = null,
    @JsonKey("indicator") val indicator: SetParamsIndicator? = null,
) {
    data class SetParamsIndicator(
        @JsonKey("key") val key: String? = null,
        @JsonKey("params") val params: DepositEvent? = null,
    )

    /**
     * True only when the asset field was present and non-null.
     */
    fun hasAssetName(): Boolean {
        return assetName != null
    }
}
