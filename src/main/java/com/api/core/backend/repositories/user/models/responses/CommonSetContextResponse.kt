/*
 * Holds the boolean outcome of a set-context call, which defaults to false.
 */
package com.api.core.backend.repositories.user.models.responses

data class CommonSetContextResponse(
    var result: Boolean = false
)
