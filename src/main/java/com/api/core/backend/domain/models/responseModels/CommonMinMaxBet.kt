/*
 * Holds the minimum and maximum bet, read from the JSON keys "min" and "max".
 */
package com.api.core.backend.domain.models.responseModels

import unnamed.JsonField

data class CommonMinMaxBet(
    @JsonField("min") val min: Double,
    @JsonField("max") val max: Double
)
