/*
 * Reduces a generic HTTP reply to a CommonDefaultResponse carrying a message text and a code. Any
 * gaps are filled from the inherited status and an UnexpectedError code.
 */
package com.api.core.backend.domain.models.responseModels

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.HttpResponse

data class DefaultResponse(
        private var result: Message? = null
) : HttpResponse<DefaultResponse.Message>() {

    data class Message(
            var details: String? = null
    )

    fun toCommonDefaultResponse(): CommonDefaultResponse {

        /**
         * Prefers result.details, then falls back to the inherited status, then to an empty
         * string; for example, a null result with status "ok" gives "ok".
         */
        val details = result
                .takeIf { it != null }
                ?.details
                .takeIf { it != null }
                ?: status.takeIf { it != null }
                ?: ""

        /**
         * A null code becomes the UnexpectedError value.
         */
        val codeNullSafe = this.code.run {
            if (this != null) this
            else CommonError.Codes.UnexpectedError.value
        }

        return CommonDefaultResponse(
                status = details,
                code = codeNullSafe
        )
    }
}
