package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.user.models.common.CommonAccountActivationRequest
import com.api.core.backend.repositories.user.models.common.CommonAddUserRequest
import com.api.core.backend.repositories.user.models.common.CommonChangeUserDataRequest
import com.api.core.backend.repositories.user.models.common.CommonForgotPasswordRequest
import com.api.core.backend.repositories.user.models.common.CommonForgotPasswordResponse
import com.api.core.backend.repositories.user.models.common.CommonGetUserDataRequest
import com.api.core.backend.repositories.user.models.common.CommonLoginOAuthRequest
import com.api.core.backend.repositories.user.models.common.CommonRegisterOAuthRequest
import com.api.core.backend.repositories.user.models.common.CommonToken
import com.api.core.backend.repositories.user.models.requests.AccountActivationRequest
import com.api.core.backend.repositories.user.models.requests.AddUserRequest
import com.api.core.backend.repositories.user.models.requests.ChangeChangeUserDataRequest
import com.api.core.backend.repositories.user.models.requests.GetUserDataRequest
import com.api.core.backend.repositories.user.models.requests.LoginOAuthRequest
import com.api.core.backend.repositories.user.models.requests.RegisterOAuthRequest
import com.welmefen.core.backend.modelsRequest.ForgetPassRequestImpl
import com.welmefen.core.backend.modelsRequest.MigrateAccessTokenRequestImpl
import com.welmefen.core.backend.modelsRequest.UpdateAccessTokenRequestImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import com.api.core.backend.domain.models.resultModels.PlatformErrorApi
import com.google.gson.Gson
import com.welmefen.core.backend.abstractModels.http.platform_errors.*
import com.welmefen.core.backend.modelsResponse.ForgotPasswordResponseImpl
import retrofit2.Response

/** A result's value mapped by [block]; an error passes unchanged. */
fun <T : Any, R : Any> CommonResult<T>.need(block: T.() -> R): CommonResult<R> = when (this) {
    is ResultOk -> ResultOk(result.block())
    is ResultError -> this
}

/** [result]'s value mapped by [block]; an error passes unchanged. */
fun <T : Any, R : Any> transform(result: CommonResult<T>, block: (T) -> R): CommonResult<R> = result.need { block(this) }

/** The results, with a failure of the stream itself as one last OtherError. */
fun <T> Flow<CommonResult<T>>.asResultFlow(): Flow<CommonResult<T>> =
    catch { emit(ResultError(CommonError.OtherError(it.message ?: it::class.java.name))) }

/** A payment to book on the balance: [amount] (minor units) for the cashier's [paymentId]. */
data class UpdateBalanceRequest(val amount: Long, val paymentId: String)

/** The minimum deposit per currency when the backend gave none. */
object DefaultDepositValues : Map<String, Int> by mapOf("usd" to 10, "eur" to 10, "rub" to 1000) {
    /** The extra request headers of the preloaded deposit page's loads: none, the session goes in its cookies. */
    val headers: Map<String, String> = emptyMap()
}

fun GetUserDataRequest.Companion.fromCommon(r: CommonGetUserDataRequest) = GetUserDataRequest(r.email, r.currency, r.userID, r.country)
fun AddUserRequest.Companion.fromCommon(r: CommonAddUserRequest) = AddUserRequest(r.userId, r.country, r.currency, r.email, r.isMobile)
fun ChangeChangeUserDataRequest.Companion.fromCommon(r: CommonChangeUserDataRequest) = ChangeChangeUserDataRequest(r.userId, r.nickname, r.email)
fun AccountActivationRequest.Companion.fromCommon(r: CommonAccountActivationRequest) = AccountActivationRequest(r.userId)
fun LoginOAuthRequest.Companion.fromCommon(r: CommonLoginOAuthRequest) = LoginOAuthRequest(r.token, r.userId, r.captcha)
fun RegisterOAuthRequest.Companion.fromCommon(r: CommonRegisterOAuthRequest) =
    RegisterOAuthRequest(r.countryCode, r.idToken, r.userId, r.email, r.subId, r.currency, r.captcha, r.deviceId)

/** Asks for a password reminder e-mail (ForgotPasswordSuspendLambda). */
internal suspend fun AuthorizationDataSourceImpl.requestPasswordReset(request: CommonForgotPasswordRequest) =
    ForgotPasswordSuspendLambda(this, request)()

/** The platform's password reminder body: the e-mail and the captcha token. */
internal fun ForgetPassRequestImpl.Companion.toRequest(r: CommonForgotPasswordRequest) =
    ForgetPassRequestImpl(ForgetPassRequestImpl.Data(r.email), ForgetPassRequestImpl.Captcha(ForgetPassRequestImpl.CaptchaData(r.captchaToken)))

internal fun ForgotPasswordResponseImpl.toCommonResponse() = CommonForgotPasswordResponse(firstMessage?.result ?: "Ok")

/** The error body of a failed call read as [T], or null when there is none or it doesn't parse. */
inline fun <reified T> BaseDataSource.extractErrorBodyOrNull(response: Response<*>): T? =
    runCatching { Gson().fromJson(response.errorBody()?.charStream(), T::class.java) }.getOrNull()

/**
 * The platform's error codes (`incorrect_password`, `email_exists`, ...) and the app's errors for them: the
 * set the core graph builds from the errors' dagger factories, in its order.
 */
private val platformErrors: List<PlatformErrorApi> = listOf<dagger.internal.Factory<out PlatformErrorApi>>(
    EmailAlreadyRegistered_Factory.getInstance(), AuthNotAllowedInYourCountry_Factory.getInstance(),
    EmailExists_Factory.getInstance(), EmailNotExists_Factory.getInstance(), IncorrectPassword_Factory.getInstance(),
    InvalidEmail_Factory.getInstance(), RegistrationNotAllowedInYourCountry_Factory.getInstance(),
    RestrictedCountry_Factory.getInstance(), TooManyRequests_Factory.getInstance(), WrongCaptcha_Factory.getInstance(),
    SocialUserNotExist_Factory.getInstance(), InvalidToken_Factory.getInstance(), UserDeletedPlatformError_Factory.getInstance(),
    AccountBlockedPlatformError_Factory.getInstance(), ExpiredToken_Factory.getInstance(),
).map { it.get() }

/** The app's error for the platform's error [code]; null for a code the platform doesn't name. */
fun platformError(code: String?): CommonError? = platformErrors.firstOrNull { it.message == code }?.error

/** The app's error for the platform's error [code]; an unknown code is an OtherError with [message]. */
fun SafeRequestsApi.handleError(code: String, message: String): ResultError =
    resultFromError(platformError(code) ?: CommonError.OtherError(message))

/** A result's value mapped by [block]; an error passes unchanged. */
fun <T : Any, R : Any> CommonResult<T>.map(block: (T) -> R): CommonResult<R> = need { block(this) }

/** Renews the token pair with the refresh token [token]; the new access token is kept. */
internal suspend fun AuthorizationDataSourceImpl.updateAccessToken(token: CommonToken): CommonToken =
    platformHttpService.updateAccessToken(platformHttpFullPathsProvider.getTokenRenewUrl(), UpdateAccessTokenRequestImpl(token.token))
        .also { saveRefresh(it.refreshToken) }.let { CommonToken(it.accessToken) }

/** Exchanges an access token of the app's own sign-in for the platform's token pair. */
internal suspend fun AuthorizationDataSourceImpl.migrateAccessToken(token: CommonToken): CommonToken =
    platformHttpService.migrateAccessToken(platformHttpFullPathsProvider.getTokenExchangeUrl(), MigrateAccessTokenRequestImpl(token.token))
        .also { saveRefresh(it.refreshToken) }.let { CommonToken(it.accessToken) }
