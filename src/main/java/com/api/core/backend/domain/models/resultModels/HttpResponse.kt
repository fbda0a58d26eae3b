/*
 * Base for responses carrying a code, a status and a private message, each starting as null.
 */
package com.api.core.backend.domain.models.resultModels

abstract class HttpResponse<T> {
    val code: Int? = null
    private val message: String? = null
    val status: String? = null
}
