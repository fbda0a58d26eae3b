/*
 * Pairs each registration type with a query string; for RE_REG it is rereg, with no underscore.
 */
package com.api.core.backend.repositories.experiments.models

enum class UserRegType(
    val query: String,
) {
    NEW_REG("new_reg"),
    PLATFORM_AUTH("platform_auth"),
    RE_REG("rereg"),
}
