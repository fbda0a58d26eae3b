/*
 * Error body whose code is a string; it passes its code and message up to the base.
 */
package com.api.core.backend.domain.models.resultModels

data class StringCodeHttpErrorResponse(
    override val code: String?,
    override val message: String?
) : HttpErrorResponseBase(code, message)
