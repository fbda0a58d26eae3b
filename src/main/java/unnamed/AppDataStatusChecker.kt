package unnamed

import com.api.core.backend.domain.models.resultModels.ResultOk

/**
 * Implementation of AppDataChecker that reports a failure only when the repository
 * successfully answered that the app data is not available.
 * @param appDataRepository The repository for app data.
 */
class AppDataStatusChecker(private val appDataRepository: CommonApi) : AppDataChecker {

    override fun check(): ResultStatus {
        // Any result other than ResultOk counts as Success, so only a confirmed false answer from
        // the repository reports Failure.
        return when (val result = appDataRepository.checkAvailability()) {
            is ResultOk -> {
                if (result.result) ResultStatus.Success else ResultStatus.Failure
            }

            else -> ResultStatus.Success
        }
    }
}
