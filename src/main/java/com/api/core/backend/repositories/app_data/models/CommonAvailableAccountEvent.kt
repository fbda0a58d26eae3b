/*
 * Wraps a single availability flag that compares by value as a data class.
 */
package com.api.core.backend.repositories.app_data.models

data class CommonAvailableAccountEvent(
    val isAvailable: Boolean,
)
