/*
 * Common parent that lets error bodies carry either a numeric or a string code.
 */
package com.api.core.backend.domain.models.resultModels

abstract class HttpErrorResponseBase(
    @Transient open val code: Any?,
    @Transient open val message: String?
)
