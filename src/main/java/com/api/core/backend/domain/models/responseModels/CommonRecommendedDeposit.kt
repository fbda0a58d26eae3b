/*
 * Holds recommended deposit amounts as integers, keyed by string.
 */
package com.api.core.backend.domain.models.responseModels

data class CommonRecommendedDeposit(
        val deposits: Map<String, Int>
)
