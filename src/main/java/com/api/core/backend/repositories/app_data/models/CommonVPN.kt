/*
 * Wraps a mutable list of strings in a single result property.
 */
package com.api.core.backend.repositories.app_data.models

data class CommonVPN(
    val result: MutableList<String>
)
