/*
 * Runs registration as a fixed chain of use cases that all share one RegisterAndLoginParams
 * object. invoke() stores the email, password, type and system type in that object and then calls
 * execute(). execute() calls the twelve steps with no arguments, so the shared params are the only
 * input this class passes along. The chain stops at the first ResultError and returns it
 * unchanged; otherwise it returns ResultOk(Unit).
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk

abstract class RegistrationFlowBase(
    private val registerRequestUseCase: RegisterRequestUseCase,
    private val clearDataUseCase: ClearDataUseCase,
    private val saveDataUseCase: SaveDataUseCase,
    private val authenticateUseCase: AuthenticateUseCase,
    private val getPlatformUserUseCase: GetPlatformUserUseCase,
    private val addUserUseCase: AddUserUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val setConversionUseCase: SetConversionUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val successRegisterUseCase: SuccessRegisterUseCase,
    private val skipTutorialUseCase: SkipTutorialUseCase,
    private val registerAndLoginParams: RegisterAndLoginParams,
    private val featureFlagsUseCase: FeatureFlagsUseCase,
): RegistrationFlow {
    override suspend fun invoke(
        email: String,
        password: String,
        type: String,
        systemType: SystemType,
    ): CommonResult<*> {
        // These writes must come before execute(), which otherwise runs on whatever values the
        // params hold from an earlier call.
        this.registerAndLoginParams.email = email
        this.registerAndLoginParams.password = password
        this.registerAndLoginParams.type = type
        this.registerAndLoginParams.systemType = systemType
        return this.execute()
    }

    override suspend fun execute(): CommonResult<*> {
        // Order is fixed: if authenticateUseCase, the fourth step, returns a ResultError, the
        // remaining eight steps never run.
        val steps = listOf(
            this.registerRequestUseCase::invoke,
            this.clearDataUseCase::invoke,
            this.saveDataUseCase::invoke,
            this.authenticateUseCase::invoke,
            this.getPlatformUserUseCase::invoke,
            this.addUserUseCase::invoke,
            this.getUserUseCase::invoke,
            this.setConversionUseCase::invoke,
            this.featureFlagsUseCase::invoke,
            this.analyticsUseCase::invoke,
            this.successRegisterUseCase::invoke,
            this.skipTutorialUseCase::invoke,
        )
        // Runs the steps in order and stops at the first error.
        for (step in steps) {
            // A result that is neither ResultOk nor ResultError is treated like success, and the
            // loop moves on.
            when (val result = step()) {
                is ResultOk<*> -> Unit
                is ResultError -> return result
                else -> Unit
            }
        }
        // Step results are discarded, so success carries only Unit.
        return ResultOk(Unit)
    }
}
