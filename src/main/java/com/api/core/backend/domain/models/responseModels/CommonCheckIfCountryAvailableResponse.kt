/*
 * Carries a single flag telling whether the country is available.
 */
package com.api.core.backend.domain.models.responseModels

data class CommonCheckIfCountryAvailableResponse(val isCountryAvailable: Boolean)
