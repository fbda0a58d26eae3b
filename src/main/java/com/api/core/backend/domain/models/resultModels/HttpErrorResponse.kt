/*
 * Error body with an integer code and message; both default to null, and the base receives nulls.
 */
package com.api.core.backend.domain.models.resultModels

data class HttpErrorResponse protected constructor(
    override val code: Int? = null,
    override val message: String? = null
) : HttpErrorResponseBase(null, null)
