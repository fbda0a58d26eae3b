/*
 * Models an HTTP reply that carries a short user profile and maps it to CommonShortUser. Result
 * keeps its fields private, so callers reach them only through getUser, which delegates to
 * toCommonShortUser.
 */
package com.api.core.backend.repositories.user.models.responses

import com.api.core.backend.domain.models.resultModels.HttpResponse
import com.api.core.backend.repositories.user.models.common.CommonShortUser

data class CommonShortUserResponse(
    private val result: Result? = null
): HttpResponse<CommonShortUserResponse.Result>() {

    data class Result(
        private val email: String? = "",
        private val nickname: String? = "",
        private val country: String? = "",
        private val activated: Boolean? = false,
        private val verified: Boolean? = false
    ) {
        /**
         * Null strings become empty and null flags become false, and verified is passed on as
         * isVerified.
         */
        fun toCommonShortUser(): CommonShortUser {
            return CommonShortUser(
                email = email.orEmpty(),
                nickname = nickname.orEmpty(),
                country = country.orEmpty(),
                activated = activated ?: false,
                isVerified = verified ?: false
            )
        }
    }

    /**
     * Returns null when the reply had no result.
     */
    fun getUser(): CommonShortUser? {
        return result?.toCommonShortUser()
    }
}
