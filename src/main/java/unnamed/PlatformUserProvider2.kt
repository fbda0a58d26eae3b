/*
 * Supplies the platform user through the base provider and, as a side effect, records the loaded
 * user's email in the register and login parameters.
 */
package unnamed

import android.content.Context
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.user.models.common.CommonUser

internal class PlatformUserProvider2(
    private val paramsUseCaseImpl: RegisterAndLoginParamsUseCase,
    applicationContext: Context,
    emailUseCase: EmailUseCase,
    platformIdUseCase: PlatformIdUseCase,
    userRepository: UserRepository,
    appDataRepository: AppDataRepository
) : PlatformUserProviderBase(
    context = applicationContext,
    emailUseCase = emailUseCase,
    platformIdUseCase = platformIdUseCase,
    userRepository = userRepository,
    appDataRepository = appDataRepository
) {

    override suspend fun tryGetUser(): CommonResult<CommonUser> {
        val resul = loadUser()

        // Only a ResultOk carries a user; any other result, or a null user, leaves the email
        // empty.
        val userRes = (resul as? ResultOk<*>)?.result as CommonUser?
        val email = userRes?.email ?: ""
        paramsUseCaseImpl.email = email

        // The loaded result is returned unchanged.
        return resul
    }


}
