package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.repositories.assets.models.CommonAssets
import com.base.core.backend.modelsResponse.CommonWinPercentsChanged
import kotlinx.coroutines.flow.Flow

/** The assets repository as it is injected; callers cast it to [AssetsRepository]. */
interface AssetsRepositoryApi

/**
 * The platform's assets: [requestAssets] asks the backend for the list, [getAssets] gives the lists
 * as they arrive, [getWinPercentsUpdates] the pushed win-percent changes; [reset] forgets the list.
 */
interface AssetsRepository : AssetsRepositoryApi {
    suspend fun requestAssets()

    fun getAssets(): Flow<CommonResult<CommonAssets>>

    fun getWinPercentsUpdates(): Flow<CommonResult<CommonWinPercentsChanged>>

    suspend fun reset()
}
