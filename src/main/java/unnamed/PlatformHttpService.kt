/*
 * Retrofit service for the account and login backend. Every call is a POST whose whole path comes
 * from the caller through fullPath. Static headers tag most calls with project otp or bo, while
 * the two access-token calls send X-CID headers instead. Calls typed with a model return the
 * parsed body and throw on an error status. Calls typed Response hand back the raw response and
 * leave the status check to the caller.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.HttpErrorResponse
import com.welmefen.core.backend.modelsRequest.BearerResponseImpl
import com.welmefen.core.backend.modelsRequest.ChangeLangRequestImpl
import com.welmefen.core.backend.modelsRequest.CheckIfCountryAvailableRequestImpl
import com.welmefen.core.backend.modelsRequest.ForgetPassRequestImpl
import com.welmefen.core.backend.modelsRequest.GetAccountsRequestImpl
import com.welmefen.core.backend.modelsRequest.GetAvatarRequestImpl
import com.welmefen.core.backend.modelsRequest.GetCurrenciesMinMaxAmountsRequestImpl
import com.welmefen.core.backend.modelsRequest.GetCurrenciesRequestImpl
import com.welmefen.core.backend.modelsRequest.GetProfileRequestImpl
import com.welmefen.core.backend.modelsRequest.IsCaptchaRequiredRequestImpl
import com.welmefen.core.backend.modelsRequest.LoginDuoAuthRequestImpl
import com.welmefen.core.backend.modelsRequest.LoginOAuthRequestImpl
import com.welmefen.core.backend.modelsRequest.LoginRequestImpl
import com.welmefen.core.backend.modelsRequest.LoginResponseImpl
import com.welmefen.core.backend.modelsRequest.MigrateAccessTokenRequestImpl
import com.welmefen.core.backend.modelsRequest.RegisterOAuthRequestImpl
import com.welmefen.core.backend.modelsRequest.RegisterRequestImpl
import com.welmefen.core.backend.modelsRequest.SetSessionRequestImpl
import com.welmefen.core.backend.modelsRequest.SkipDepositMotivationRequest
import com.welmefen.core.backend.modelsRequest.SkipTutorialRequest
import com.welmefen.core.backend.modelsRequest.UpdateAccessTokenRequestImpl
import com.welmefen.core.backend.modelsRequest.ValidateCouponRequestImpl
import com.welmefen.core.backend.modelsResponse.CheckIfCountryAvailableResponseImpl
import com.welmefen.core.backend.modelsResponse.CurrenciesMinMaxAmountsResponseImpl
import com.welmefen.core.backend.modelsResponse.GetAccountsResponseImpl
import com.welmefen.core.backend.modelsResponse.GetAvatarResponseImpl
import com.welmefen.core.backend.modelsResponse.GetCouponValidateResponseImpl
import com.welmefen.core.backend.modelsResponse.GetCurrencyResponseImpl
import com.welmefen.core.backend.modelsResponse.GetProfileResponseImpl
import com.welmefen.core.backend.modelsResponse.IsCaptchaRequiredResponseImpl
import com.welmefen.core.backend.modelsResponse.UpdateDemoResponseImpl
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * fullPath is encoded = true, so its value goes into the URL as given. Slashes stay path
 * separators, the caller must escape any reserved characters, and the result is resolved against
 * the Retrofit base URL.
 */
internal interface PlatformHttpService {

    /**
     * This answers with the same LoginResponseImpl as login and loginOAuth, so all three results
     * can be handled alike.
     */
    @POST("{fullPath}")
    @Headers("X-Request-Project: otp")
    public suspend fun loginDuoAuth(
        @Path(value = "fullPath", encoded = true) fullPath: String,
        @Body request: LoginDuoAuthRequestImpl,
    ): LoginResponseImpl

    /**
     * An error status reaches the caller as an exception from this suspend call, not as a value.
     */
    @POST("{fullPath}")
    @Headers("X-Request-Project: otp")
    public suspend fun isCaptchaRequired(
        @Path(value = "fullPath", encoded = true) fullPath: String,
        @Body request: IsCaptchaRequiredRequestImpl
    ): IsCaptchaRequiredResponseImpl


    /**
     * register and registerOAuth both answer with BearerResponseImpl, one for each request type.
     */
    @POST("{fullPath}")
    @Headers("X-Request-Project: otp")
    public suspend fun register(
        @Path(value = "fullPath", encoded = true) fullPath: String,
        @Body request: RegisterRequestImpl
    ): BearerResponseImpl

    @POST("{fullPath}")
    @Headers("X-Request-Project: otp")
    public suspend fun getProfile(
        @Path(value = "fullPath", encoded = true) fullPath: String,
        @Body request: GetProfileRequestImpl,
    ): GetProfileResponseImpl

    /**
     * Response<Void> parses no body. An error status comes back as a Response whose isSuccessful
     * is false, not as an exception.
     */
    @POST("{fullPath}")
    @Headers("X-Request-Project: bo")
    suspend fun changeLang(
        @Path(value = "fullPath", encoded = true) fullPath: String,
        @Body request: ChangeLangRequestImpl,
    ): Response<Void>

    @POST("{fullPath}")
    @Headers("X-Request-Project: otp")
    suspend fun getCurrencies(
        @Path(value = "fullPath", encoded = true) fullPath: String,
        @Body request: GetCurrenciesRequestImpl
    ): GetCurrencyResponseImpl

    @POST("{fullPath}")
    @Headers("X-Request-Project: otp")
    suspend fun getAvatar(
        @Path(value = "fullPath", encoded = true) fullPath: String,
        @Body request: GetAvatarRequestImpl
    ): GetAvatarResponseImpl

    /**
     * As with changeLang, this is project bo with Response<Void>, so the caller must check
     * isSuccessful.
     */
    @POST("{fullPath}")
    @Headers("X-Request-Project: bo")
    suspend fun skipTutorial(
        @Path(value = "fullPath", encoded = true) fullPath: String,
        @Body request: SkipTutorialRequest
    ): Response<Void>

    /** The user's session call (set-session); like updateDemo a /v3/user call, so project bo. */
    @POST("{fullPath}")
    @Headers("X-Request-Project: bo")
    suspend fun setSession(
        @Path(value = "fullPath", encoded = true) fullPath: String,
        @Body request: SetSessionRequestImpl,
    ): Response<Void>

    @POST("{fullPath}")
    @Headers("X-Request-Project: bo")
    suspend fun updateDemo(
        @Path(value = "fullPath", encoded = true) fullPath: String,
    ): UpdateDemoResponseImpl

    @POST("{fullPath}")
    @Headers("X-Request-Project: otp")
    public suspend fun getCurrenciesMinMaxAmounts(
        @Path(value = "fullPath", encoded = true) fullPath: String,
        @Body request: GetCurrenciesMinMaxAmountsRequestImpl,
    ): CurrenciesMinMaxAmountsResponseImpl

    /**
     * body() is parsed as HttpErrorResponse only for a 2xx status. For an error status it is null
     * and the content is in errorBody().
     */
    @POST("{fullPath}")
    @Headers("X-Request-Project: otp")
    suspend fun forgetPassword(
        @Path(value = "fullPath", encoded = true) fullPath: String,
        @Body request: ForgetPassRequestImpl,
    ): Response<HttpErrorResponse>

    /**
     * Same response type as register. Only the request model differs.
     */
    @POST("{fullPath}")
    @Headers("X-Request-Project: otp")
    public suspend fun registerOAuth(
        @Path(value = "fullPath", encoded = true) fullPath: String,
        @Body request: RegisterOAuthRequestImpl,
    ): BearerResponseImpl

    @POST("{fullPath}")
    @Headers("X-Request-Project: otp")
    public suspend fun getAccounts(
        @Path(value = "fullPath", encoded = true) fullPath: String,
        @Body request: GetAccountsRequestImpl,
    ): GetAccountsResponseImpl

    /**
     * This sends X-CID headers and no X-Request-Project. It returns only the nested AccessToken
     * model, not the whole bearer response.
     */
    @POST("{fullPath}")
    @Headers("X-CID-Ver: 1", "X-CID-App: app_ios@ExampleApp@9.10.2@1492")
    suspend fun migrateAccessToken(
        @Path(value = "fullPath", encoded = true) fullPath: String,
        @Body request: MigrateAccessTokenRequestImpl
    ): BearerResponseImpl.AccessToken

    /**
     * Adds X-App-Version, a fixed header that only this call and skipDepositMotivation send.
     */
    @POST("{fullPath}")
    @Headers("X-Request-Project: otp", "X-App-Version: 0")
    suspend fun login(
        @Path(value = "fullPath", encoded = true) fullPath: String,
        @Body request: LoginRequestImpl
    ): LoginResponseImpl


    /**
     * Same headers as login, but typed Response<Void>, so an error status must be checked by the
     * caller.
     */
    @POST("{fullPath}")
    @Headers(
        "X-Request-Project: otp", "X-App-Version: 0"
    )
    public suspend fun skipDepositMotivation(
        @Path(value = "fullPath", encoded = true) fullPath: String,
        @Body request: SkipDepositMotivationRequest
    ): Response<Void>

    @POST("{fullPath}")
    @Headers("X-Request-Project: otp")
    suspend fun loginOAuth(
        @Path(value = "fullPath", encoded = true) fullPath: String,
        @Body request: LoginOAuthRequestImpl
    ): LoginResponseImpl

    /**
     * Like updateDemo, this is a bo call with a parsed model, so an error status throws, unlike
     * changeLang, skipTutorial and setSession.
     */
    @POST("{fullPath}")
    @Headers("X-Request-Project: bo")
    suspend fun validateCoupon(
        @Path(value = "fullPath", encoded = true) fullPath: String,
        @Body request: ValidateCouponRequestImpl
    ): GetCouponValidateResponseImpl

    @POST("{fullPath}")
    @Headers("X-Request-Project: otp")
    suspend fun checkIfCountryAvailable(
        @Path(value = "fullPath", encoded = true) fullPath: String,
        @Body request: CheckIfCountryAvailableRequestImpl
    ): CheckIfCountryAvailableResponseImpl

    /**
     * Same headers and return type as migrateAccessToken. Only the request model differs.
     */
    @POST("{fullPath}")
    @Headers("X-CID-Ver: 1", "X-CID-App: app_ios@ExampleApp@9.10.2@1492")
    suspend fun updateAccessToken(
        @Path(value = "fullPath", encoded = true) fullPath: String,
        @Body request: UpdateAccessTokenRequestImpl
    ): BearerResponseImpl.AccessToken

}
