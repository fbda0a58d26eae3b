/*
 * Reports a changed order by its id and instrument type text.
 */
package com.api.core.backend.repositories.trading.models.common

data class CommonOrderChangedResponse(
    private val id: String,
    private val instrumentType: String,
)
