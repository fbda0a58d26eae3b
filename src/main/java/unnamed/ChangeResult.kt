package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError

/** Outcome of a nickname change: the accepted nickname, or the backend's error and its message. */
sealed class ChangeResult {
    class Success(val nickname: String) : ChangeResult()

    class Failure(val error: CommonError, val message: String) : ChangeResult()
}
