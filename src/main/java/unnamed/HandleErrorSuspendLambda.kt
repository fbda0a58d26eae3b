/*
 * Handles a failed registration step: it cancels the login, reports an ERROR_REGISTRATION
 * analytics event, then emits the mapped error.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.api.core.backend.domain.models.resultModels.CommonError

internal suspend fun RegistrationViewModelBase.handleError(error: CommonError, location: String) {
    cancelLogin()
    val code = error.code
    reporter.sendAction(
        AnalyticsEvent.ERROR_REGISTRATION,
        ErrorEventParams(
            // unexpected and VPN errors are reported without a code
            errorCode = if (code != CommonError.Codes.UnexpectedError.value && code != CommonError.Codes.VPN.value) code.toString() else "",
            errorMessage = error.text
        )
    )
    // The error is mapped in viewModelScope at the given location with isShow = false, and the
    // result is emitted to passwordChanges.
    passwordChanges.emit(
        showErrorUseCase.mapError(
        viewModelScope, error,
        location,
        isShow = false
    ))
}
