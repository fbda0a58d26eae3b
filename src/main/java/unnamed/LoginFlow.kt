package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The sign-in screens' login (ResultApi: e-mail, password, captcha token) over the steps the
 * registration shares: the request (with its second factor, DuoAuthRequestUseCaseImpl), the old
 * session cleared and the new one saved and authenticated, the platform's and the app's user
 * loaded (added to the app's backend when new), the feature flags, the analytics and the success
 * event. The first error ends the login, but for the app's backend not holding the user (a login not ours).
 */
class LoginFlow(
    private val loginRequestUseCase: LoginRequestUseCase,
    private val clearDataUseCase: ClearDataUseCase,
    private val saveDataUseCase: SaveDataUseCase,
    private val authenticateUseCase: AuthenticateUseCase,
    private val getPlatformUserUseCase: GetPlatformUserUseCase,
    private val addUserUseCase: AddUserUseCase,
    private val getUserUseCase: GetOurUserUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val successLoginUseCase: SuccessLoginEvents,
    private val registerAndLoginParams: RegisterAndLoginParams,
    private val featureFlagsUseCase: FeatureFlagsUseCase,
) : ResultApi {
    override suspend fun execute(first: String, second: String, third: String): CommonResult<*> {
        registerAndLoginParams.email = first
        registerAndLoginParams.password = second
        registerAndLoginParams.captcha = third
        registerAndLoginParams.systemType = SocialProvider.EMAIL_AUTH
        val steps = listOf(
            loginRequestUseCase::invoke,
            clearDataUseCase::invoke,
            saveDataUseCase::invoke,
            authenticateUseCase::invoke,
            getPlatformUserUseCase::invoke,
            addUserUseCase::invoke,
            getUserUseCase::invoke,
            featureFlagsUseCase::invoke,
            analyticsUseCase::sendLoginAnalytics,
            successLoginUseCase::execute,
        )
        for (step in steps) {
            val result = step()
            // A platform user whom the app's backend does not hold (UserNotInDatabase) is signed in still, as not ours.
            if (result is ResultError && result.error !is CommonError.UserNotInDatabase) return result
        }
        return ResultOk(Unit)
    }
}

/** Tells the sign-in screens that a login went through: our user when the app's backend knows it. */
class SuccessLoginEvents(private val appData: AppDataRepository) : SuccessLoginUseCase {
    private val events = MutableSharedFlow<SuccessLoginUseCase.Result>()

    override fun observe(): Flow<SuccessLoginUseCase.Result> = events

    suspend fun execute(): CommonResult<*> {
        events.emit(if (appData.shortUserState.value != null) SuccessLoginUseCase.Result.OUR else SuccessLoginUseCase.Result.NOT_OUR)
        return ResultOk(Unit)
    }
}
