/*
 * Declares the Retrofit interface for user, account, deal, VPN, reference data and config
 * endpoints. Each method is a suspend function, so Retrofit performs the call and deserializes the
 * body into the declared response type, and a non-success status surfaces as an exception. Every
 * path starts with a slash, so it resolves against the host root of the base URL rather than any
 * path the base URL carries.
 */
package unnamed

import com.api.core.backend.domain.models.requestModels.CommonAddDealRequest
import com.api.core.backend.domain.models.requestModels.ConfigRequest
import com.api.core.backend.domain.models.responseModels.ConfigResponse
import com.api.core.backend.domain.models.responseModels.CountriesLocalizedResponse
import com.api.core.backend.domain.models.responseModels.CurrencyRatesResponse
import com.api.core.backend.domain.models.responseModels.DefaultResponse
import com.api.core.backend.domain.models.responseModels.GetVPNResponse
import com.api.core.backend.domain.models.responseModels.KnowledgeBaseValuesResponse
import com.api.core.backend.domain.models.responseModels.TimestampResponse
import com.api.core.backend.repositories.user.models.requests.AccountActivationRequest
import com.api.core.backend.repositories.user.models.requests.AddUserRequest
import com.api.core.backend.repositories.user.models.requests.ChangeChangeUserDataRequest
import com.api.core.backend.repositories.user.models.requests.GetUserDataRequest
import com.api.core.backend.repositories.user.models.responses.CommonShortUserResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface UserApi {

    /**
     * PUT on /v3/user adds a user, while POST on the same path in getUserData reads user data, so
     * only the verb tells the two apart.
     */
    @PUT("/v3/user")
    suspend fun addUser(@Body request: AddUserRequest): DefaultResponse

    @PUT("/v3/user/activation")
    suspend fun activateAccount(@Body request: AccountActivationRequest): DefaultResponse

    @POST("/v3/vpn")
    suspend fun getVpn(): GetVPNResponse

    /**
     * The account type is sent as the type query parameter, and the locale below goes out the same
     * way.
     */
    @GET("/v3/knowledge")
    suspend fun getKnowledgeBaseValues(@Query("type") accountType: String): KnowledgeBaseValuesResponse

    @GET("/v3/country/localized")
    suspend fun getLocalizedCountries(@Query("locale") locale: String): CountriesLocalizedResponse

    @GET("/v3/rates")
    suspend fun getCurrencyRates(): CurrencyRatesResponse

    @GET("/v3/timestamp")
    suspend fun getTimestamp(): TimestampResponse

    /**
     * Shares DefaultResponse with addUser, activateAccount and editUser, so all four writes are
     * read through one response shape.
     */
    @PUT("/v3/deal")
    suspend fun addDeal(@Body request: CommonAddDealRequest): DefaultResponse

    /**
     * The only v4 endpoint; it always sends a request body.
     */
    @POST("/v4/")
    suspend fun getConfig(@Body commonConfigRequest: ConfigRequest): ConfigResponse

    @PUT("/v3/user/edit")
    suspend fun editUser(@Body request: ChangeChangeUserDataRequest): DefaultResponse

    @POST("/v3/user")
    suspend fun getUserData(@Body request: GetUserDataRequest): CommonShortUserResponse
}
