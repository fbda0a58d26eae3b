package unnamed

import com.api.core.backend.domain.models.requestModels.AddDealRequest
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

interface UserApi {

    @SubmitEndpoint("/v3/user")
    suspend fun addUser(@BodyParam request: AddUserRequest): DefaultResponse

    @SubmitEndpoint("/v3/user/activation")
    suspend fun activateAccount(@BodyParam request: AccountActivationRequest): DefaultResponse

    /**
     * This fetch sends no body, unlike getConfig and getUserData.
     */
    @FetchEndpoint("/v3/vpn")
    suspend fun getVpn(): GetVPNResponse

    /**
     * The Kotlin parameter can be renamed, but the query name must stay "type".
     */
    @QueryEndpoint("/v3/knowledge")
    suspend fun getKnowledgeBaseValues(@QueryParam("type") accountType: String): KnowledgeBaseValuesResponse

    @QueryEndpoint("/v3/country/localized")
    suspend fun getLocalizedCountries(@QueryParam("locale") locale: String): CountriesLocalizedResponse

    @QueryEndpoint("/v3/rates")
    suspend fun getCurrencyRates(): CurrencyRatesResponse

    @QueryEndpoint("/v3/timestamp")
    suspend fun getTimestamp(): TimestampResponse

    @SubmitEndpoint("/v3/deal")
    suspend fun addDeal(@BodyParam request: AddDealRequest): DefaultResponse

    /**
     * The only v4 endpoint; its body is nullable, so it may be called with no request.
     */
    @FetchEndpoint("/v4/")
    suspend fun getConfig(@BodyParam commonConfigRequest: ConfigRequest?): ConfigResponse

    @SubmitEndpoint("/v3/user/edit")
    suspend fun editUser(@BodyParam request: ChangeChangeUserDataRequest): DefaultResponse

    /**
     * Shares the /v3/user path with addUser; only the endpoint annotation tells the two calls
     * apart.
     */
    @FetchEndpoint("/v3/user")
    suspend fun getUserData(@BodyParam request: GetUserDataRequest): CommonShortUserResponse
}
