package unnamed

import com.api.core.backend.domain.models.requestModels.DuoAuthType
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules sign-in and registration rest on: agreement checkbox, two-factor hand-over, authentication step. */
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
}
