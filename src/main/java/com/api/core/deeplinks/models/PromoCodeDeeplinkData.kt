/*
 * Promo-code deeplink payload; the JSON time field maps to timeSeconds, in seconds.
 */
package com.api.core.deeplinks.models

import unnamed.JsonKey

internal data class PromoCodeDeeplinkData(
    val id: String,
    val code: String,
    @JsonKey("time") val timeSeconds: Long,
    val percent: String,
)
