/*
 * Contract that pairs a CommonError with a readable message text.
 */
package com.api.core.backend.domain.models.resultModels

interface PlatformErrorApi {
    val error: CommonError
    val message: String
}
