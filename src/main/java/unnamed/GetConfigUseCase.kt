package unnamed

import com.api.core.backend.domain.models.requestModels.ConfigRequest
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.app_data.models.CommonConfig

/**
 * Fetches the config (UserApi's `/v4/` call) and keeps it in [AppDataRepository.commonConfig], where
 * the app reads its domains, servers and flags. A failed call or an answer without a config is an
 * error and leaves the held config as it was.
 */
class GetConfigUseCase(
    private val userApi: UserApi,
    private val appData: AppDataRepository,
    private val safeRequestsApi: SafeRequestsApi,
) {
    suspend fun execute(request: ConfigRequest): CommonResult<CommonConfig> = safeRequestsApi.tryOrNullWithError {
        val config = userApi.getConfig(request).toCommonConfig() ?: return@tryOrNullWithError ResultError(CommonError.OtherError())
        appData.commonConfig.value = config
        ResultOk(config)
    }
}
