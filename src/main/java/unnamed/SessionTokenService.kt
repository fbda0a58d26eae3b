/*
 * Retrofit service that posts a session token request to a caller-supplied path and returns the
 * parsed response.
 */
package unnamed

import com.api.core.backend.repositories.user.models.common.CommonSessionTokenRequest
import com.api.core.backend.repositories.user.models.responses.CommonSessionTokenResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface SessionTokenService {

    /**
     * Because encoded = true, domain is inserted without URL-encoding, so any slashes in it stay
     * as path separators.
     */
    @POST("{domain}")
    suspend fun fetchSessionToken(
        @Body request: CommonSessionTokenRequest,
        @Path(value = "domain", encoded = true) domain: String
    ) : CommonSessionTokenResponse
}
