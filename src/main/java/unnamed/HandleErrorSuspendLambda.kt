package unnamed

import androidx.lifecycle.viewModelScope
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.feature.analytics.reporters.ReporterApi

internal suspend fun RegistrationViewModelBase.handleError(error: CommonError, location: String) {
    // Polling stops before the error is reported.
    poller.stop()
    val code = error.code
    ReporterApi.sendEvent(
        reporter,
        AnalyticsEvent.ERROR_REGISTRATION,
        EventParams(
            // unexpected and VPN errors are reported without a code
            errorCode = if (code != CommonError.Codes.UnexpectedError.code && code != CommonError.Codes.VPN.code) code.toString() else "",
            errorText = error.text
        )
    )
    // The mapped error reaches errorEvents only after the analytics event is sent.
    errorEvents.emit(
        errorHandler.mapError(
        viewModelScope, error,
        location,
        floodLocation = false
    ))
}
