/*
 * Pairs an event name with a flag saying whether it is active.
 */
package com.api.core.backend.repositories.app_data.models

data class EventConfig(
    val eventName: String,
    val isActive: Boolean
)
