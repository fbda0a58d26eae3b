package unnamed

import com.api.core.backend.domain.models.requestModels.DuoAuthType
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules sign-in and registration rest on: agreement checkbox, password rules, two-factor
 * hand-over, authentication step, the registration's steps.
 */
class AuthRulesTest {

    @Test
    fun agreementCheckboxPassesOnlyOnceUnchecked() {
        val gate = FirstRunGate()

        assertEquals(ValidationResult.Success, gate.acquire(false))
        assertEquals(ValidationResult.Failure, gate.acquire(false))
        assertEquals(ValidationResult.Success, gate.acquire(true))
        assertEquals(ValidationResult.Failure, gate.resultOf(null))
    }

    @Test
    fun twoFactorKeepsTheLastAuthTypeAndHidesNone() = runBlocking {
        val useCase: GetCodeIfNeededFromDuoAuthUseCase = DuoAuthCodeUseCaseImpl(RegisterAndLoginParamsUseCase())

        useCase.emitAuthType(DuoAuthType.NONE)
        assertEquals(DuoAuthType.NONE, useCase.authTypeState.first())
        useCase.emitAuthType(DuoAuthType.EMAIL)
        // A screen that starts collecting after the login asked still gets the type.
        assertEquals(DuoAuthType.EMAIL, useCase.getAuthTypeFlow().first())
    }

    @Test
    fun authenticationFailsWhenTheConnectionDoesNotComeBack() = runBlocking {
        fun handler(reconnects: Boolean) = object : RequestHandler {
            override suspend fun execute(error: (CommonError) -> Unit) = reconnects
            override suspend fun refresh() = reconnects
            override suspend fun cancel() {}
        }

        assertTrue(AuthenticateUseCaseBase(handler(true))() is ResultOk)
        val failed = AuthenticateUseCaseBase(handler(false))()
        assertTrue((failed as ResultError).error is CommonError.NotAuthenticated)
    }

    @Test
    fun passwordRulesAskForLengthLatinLettersAndANumber() {
        val rules = PasswordRulesValidator(6)
        fun reason(password: String) = (rules.validate(password) as? NotValidFieldState)?.reason

        assertEquals(NotValidFieldState.RuleReason.TOO_SHORT, reason("ab1"))
        assertEquals(NotValidFieldState.RuleReason.ONLY_LATIN_CHARACTERS_ALLOWED, reason("пароль12"))
        assertEquals(NotValidFieldState.RuleReason.ONLY_NUMERALS_ALLOWED, reason("secretpw"))
        assertEquals(ValidFieldState, rules.validate("secret12"))
    }

    @Test
    fun registrationStopsAtTheFirstFailedStepWithItsError() = runBlocking {
        val ran = mutableListOf<String>()
        fun step(name: String, result: CommonResult<*> = ResultOk(Unit)): CommonResult<*> = result.also { ran += name }
        val params = RegisterAndLoginParamsUseCase()
        val flow = RegisterViewModel(
            object : RegisterRequestUseCase { override suspend fun invoke() = step("request") },
            object : ClearDataUseCase { override suspend fun invoke() = step("clear") },
            object : SaveDataUseCase { override suspend fun invoke() = step("save") },
            object : AuthenticateUseCase { override suspend fun authenticate() = ResultError(CommonError.NotAuthenticated()).also { ran += "authenticate" } },
            object : GetPlatformUserUseCase { override suspend fun tryGetUser() = error("not reached") },
            object : AddUserUseCase { override suspend fun addUser() = step("add") },
            object : GetUserUseCase {
                override suspend fun getUser() = error("not reached")
                override suspend fun getUserData() = error("not reached")
            },
            object : SetConversionUseCase { override suspend fun invoke() = step("conversion") },
            object : AnalyticsUseCase {
                override suspend fun sendLoginAnalytics() = step("login analytics")
                override suspend fun runRegistrationAnalyticsEntry() = step("analytics")
            },
            object : SuccessRegisterUseCase {
                override suspend fun execute() = step("success")
                override fun getEventsFlow() = kotlinx.coroutines.flow.MutableSharedFlow<Unit>()
            },
            object : SkipTutorialUseCase { override suspend fun invoke() = step("skip tutorial") },
            params,
            object : AwaitFeatureFlagsUseCase { override suspend fun await() = step("flags") },
        )

        val result = flow("new@user.test", "secret12", "", SocialProvider.EMAIL_AUTH)

        assertTrue((result as ResultError).error is CommonError.NotAuthenticated)
        assertEquals(listOf("request", "clear", "save", "authenticate"), ran)
        assertEquals("new@user.test" to "secret12", params.email to params.password)
    }
}
