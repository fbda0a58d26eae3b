package unnamed

import com.api.core.backend.repositories.user.models.common.CommonSessionTokenRequest
import com.api.core.backend.repositories.user.models.responses.CommonSessionTokenResponse

interface SessionTokenService {

    /**
     * The whole path comes from domain; encoded = true marks it as already encoded.
     */
    @Endpoint("{domain}")
    suspend fun fetchSessionToken(
        @JsonBody request: CommonSessionTokenRequest,
        @PathParam(value = "domain", encoded = true) domain: String
    ) : CommonSessionTokenResponse
}
