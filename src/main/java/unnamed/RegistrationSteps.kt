package unnamed

import android.content.Context
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.user.models.common.CommonRegisterRequest
import com.api.core.backend.repositories.user.models.common.CommonUser
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.welmefen.core.backend.modelsRequest.SkipTutorialRequest

/*
 * The steps of a registration (RegistrationFlowBase runs them in its order through invoke, each
 * answering ok or the error that ends the registration), and the registration the sign-in screens
 * start (RegisterViewModel, as RegisterViewModelProvider builds it).
 */

/** The registration over its steps, as RegisterViewModelProvider builds it. */
class RegisterViewModel(
    registerRequestUseCase: RegisterRequestUseCase,
    clearDataUseCase: ClearDataUseCase,
    saveDataUseCase: SaveDataUseCase,
    authenticateUseCase: AuthenticateUseCase,
    getPlatformUserUseCase: GetPlatformUserUseCase,
    addUserUseCase: AddUserUseCase,
    getUserUseCase: GetUserUseCase,
    setConversionUseCase: SetConversionUseCase,
    analyticsUseCase: AnalyticsUseCase,
    successRegisterUseCase: SuccessRegisterUseCase,
    skipTutorialUseCase: SkipTutorialUseCase,
    registerAndLoginParams: RegisterAndLoginParams,
    featureFlagsUseCase: FeatureFlagsUseCase,
) : RegistrationFlowBase(
    registerRequestUseCase, clearDataUseCase, saveDataUseCase, authenticateUseCase, getPlatformUserUseCase, addUserUseCase,
    getUserUseCase, setConversionUseCase, analyticsUseCase, successRegisterUseCase, skipTutorialUseCase, registerAndLoginParams,
    featureFlagsUseCase,
)

/** The registration's form, RegisterUseCase under the name RegistrationFlowBase implements. */
typealias RegistrationFlow = RegisterUseCase

/** How the account registers: RegistrationFlowBase keeps it in the params as systemType. */
typealias SystemType = SocialProvider

/** The module of the registration steps (RegisterViewModelProvider). */
interface Module

/** Sends the registration request; the session's token is kept in the params for the next steps. */
interface RegisterRequestUseCase {
    suspend operator fun invoke(): CommonResult<*>
}

/**
 * The registration request (RegisterRequestUseCaseImpl gives it, [getRequest]): sent through the
 * user repository; its token goes to the params ([RegisterAndLoginParamsUseCase.token]).
 */
abstract class BaseRegisterUseCaseImpl(
    private val registerAndLoginParamsUseCase: RegisterAndLoginParamsUseCase,
    private val appData: AppDataRepository,
    protected val subIdProvider: SubIdProvider,
    private val eventsFlowsProvider: EventsFlowsProvider,
    private val userRepository: UserRepository,
) : RegisterRequestUseCase {
    /** The remote config, whose affiliate id goes with the request. */
    protected val commonConfigState = appData.commonConfig

    abstract suspend fun getRequest(): CommonRegisterRequest

    override suspend fun invoke(): CommonResult<*> = when (val result = userRepository.registerUser(getRequest())) {
        is ResultOk -> {
            registerAndLoginParamsUseCase.token = result.result
            eventsFlowsProvider.registrationEvents.emit(EventsFlowsProvider.RegistrationStatus.REGISTERED)
            ResultOk(Unit)
        }
        is ResultError -> result
    }
}

/** The sub id sent with a registration (the account session's). */
typealias SubIdProvider = AccountSession

/** The captcha the user solved last, sent with the next registration (one request spends it). */
object CaptchaProvider {
    @Volatile
    var token: String = ""

    fun generateCaptcha(): String = token.also { token = "" }
}

/** Clears the previous session's data before the new one is saved. */
interface ClearDataUseCase {
    suspend operator fun invoke(): CommonResult<*>
}

class ClearDataUseCaseImpl(private val appData: AppDataRepository) : ClearDataUseCase {
    override suspend fun invoke(): CommonResult<*> {
        appData.clearData()
        return ResultOk(Unit)
    }
}

/** Saves the new session (its token). */
interface SaveDataUseCase {
    suspend operator fun invoke(): CommonResult<*>
}

/** Saves the token the request got: stored for the next launches, then the app data is loaded from it (the app's session). */
open class BaseRegisterAndLoginViewModel(
    private val appData: AppDataRepository,
    private val registerAndLoginParamsUseCase: RegisterAndLoginParamsUseCase,
    private val tokenUseCase: TokenUseCase,
) : SaveDataUseCase {
    override suspend fun invoke(): CommonResult<*> {
        val token = registerAndLoginParamsUseCase.token ?: return ResultError(CommonError.NotAuthenticated())
        tokenUseCase.fetch { token.token }
        // The app data is loaded again from the stored token (clearData, the step before, unloaded it).
        appData.loadDataStore()
        return ResultOk(Unit)
    }
}

/** Loads the platform's user of the new session. */
interface GetPlatformUserUseCase {
    suspend fun tryGetUser(): CommonResult<CommonUser>

    suspend operator fun invoke(): CommonResult<*> = tryGetUser()
}

/** The platform's user by the session's token, published in the app data; its e-mail and id are stored. */
abstract class PlatformUserProviderBase(
    private val context: Context,
    private val emailUseCase: EmailUseCase,
    private val platformIdUseCase: PlatformIdUseCase,
    private val userRepository: UserRepository,
    private val appDataRepository: AppDataRepository,
) : GetPlatformUserUseCase {
    suspend fun loadUser(): CommonResult<CommonUser> {
        val token = appDataRepository.tokenState.value ?: return ResultError(CommonError.NotAuthenticated())
        return userRepository.validateToken(token).also {
            if (it is ResultOk) {
                appDataRepository.userState.value = it.result
                emailUseCase.fetchFresh { it.result.email }
                platformIdUseCase.fetchFresh { it.result.id }
            }
        }
    }
}

/** The stored e-mail and platform id under the names the platform user's loader takes them by. */
typealias EmailUseCase = EmailPreference
typealias PlatformIdUseCase = PlatformIdPreference

/** Adds the user to the app's own backend. */
interface AddUserUseCase {
    suspend fun addUser(): CommonResult<*>

    suspend operator fun invoke(): CommonResult<*> = addUser()
}

/** The app's own user (GetUserUseCase's short user data) under the name the registration takes it by. */
typealias GetOurUserUseCase = GetUserUseCase

/** The feature flags' wait under the name the registration takes it by. */
typealias FeatureFlagsUseCase = AwaitFeatureFlagsUseCase

/** Records the registration as the install's conversion. */
interface SetConversionUseCase {
    suspend operator fun invoke(): CommonResult<*>
}

/** The registration is logged to AppsFlyer as the install's conversion, with how the account registered. */
class SetConversionUseCaseImpl(
    private val context: Context,
    private val registerAndLoginParamsUseCase: RegisterAndLoginParamsUseCase,
) : SetConversionUseCase {
    override suspend fun invoke(): CommonResult<*> {
        AppsFlyerLib.getInstance().logEvent(
            context, AFInAppEventType.COMPLETE_REGISTRATION,
            mapOf(AFInAppEventParameterName.REGISTRATION_METHOD to registerAndLoginParamsUseCase.systemType.name)
        )
        return ResultOk(Unit)
    }
}

/** The new account skips the platform's tutorial. */
interface SkipTutorialUseCase {
    suspend operator fun invoke(): CommonResult<*>
}

/** Tells the platform the user's tutorial step is passed (its onboarding step). */
internal class SkipTutorialUseCaseImpl(
    private val platformHttpService: PlatformHttpService,
    private val urls: PlatformHttpFullPathsProvider,
    safeRequestsApi: SafeRequestsApi,
) : SkipTutorialUseCase, SafeRequestsApi by safeRequestsApi {
    override suspend fun invoke(): CommonResult<*> =
        tryOrNullWithErrorDefault { platformHttpService.skipTutorial(urls.getOnboardingStepUrl(), SkipTutorialRequest()) }
}

/** Reports a registration (or a login) to the analytics: its user, currency and source. */
interface AnalyticsUseCase {
    suspend fun sendLoginAnalytics(): CommonResult<*>

    suspend fun runRegistrationAnalyticsEntry(): CommonResult<*>

    /** The registration's step. */
    suspend operator fun invoke(): CommonResult<*> = runRegistrationAnalyticsEntry()
}
