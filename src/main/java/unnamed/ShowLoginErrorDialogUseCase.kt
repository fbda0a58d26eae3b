package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError

/**
 * Shows the alert dialog for an error a login ended with (LoginErrorHandler).
 */
interface ShowLoginErrorDialogUseCase {
    suspend fun handleError(error: CommonError)
}
