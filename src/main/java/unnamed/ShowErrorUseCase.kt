/*
 * Maps backend errors to ErrorState values for the screen and holds the one currently shown.
 * mapError picks a state by error kind and hands some kinds to the subclass's showError(message,
 * code). For VPN and restricted-country errors it checks the config and the is-show flow.
 * showError(scope, failure) stores the mapped state in a state flow that errors() exposes
 * read-only, and clearError empties it.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.repositories.app_data.models.CommonConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last

abstract class ShowErrorUseCase(
        val appData: AppData,
        val isShowValueUseCase: IsShowUseCase
) {
    /**
     * Subclasses build the state for email-already-registered, bad-request and
     * user-already-registered errors from the failure's message and code.
     */
    abstract suspend fun showError(message: String, code: Int): ErrorState

    /** The error the screen shows now; null when there is none. */
    private val shownError = MutableStateFlow<ErrorState?>(null)

    fun errors(): StateFlow<ErrorState?> = shownError

    /** Nothing to show any more (the last action went through). */
    fun clearError() {
        shownError.value = null
    }

    /** Shows a failed change's error, mapped as [mapError] maps it. */
    suspend fun showError(scope: CoroutineScope, failure: ChangeResult.Failure) {
        // isShow is passed as false, so states stored from here carry showHideChatButton false.
        shownError.value = mapError(scope, failure.error, failure.message, false)
    }

    suspend fun mapError(
            scope: CoroutineScope,
            error: CommonError,
            message: String,
            isShow: Boolean
    ): ErrorState {
        // For example, InvalidEmail gives VALIDATION_ERROR with no text, while any kind not listed
        // falls to OTHER and keeps error.text.
        when (error) {
            is CommonError.EmailAlreadyRegistered, is CommonError.BadRequest, is CommonError.UserAlreadyRegistered -> {
                return showError(message, error.code)
            }
            is CommonError.InvalidEmail, is CommonError.ValidationError -> {
                return ErrorState(
                        ErrorState.Type.VALIDATION_ERROR,
                        error.code,
                        null,
                        showHideChatButton = isShow
                )
            }
            is CommonError.VPNError, is CommonError.RestrictedCountry -> {
                // Both kinds get a VPN state, with or without instructions, as showVpnOrError
                // decides.
                return showVpnOrError(isShow, error.code)
            }
            is CommonError.NotWebSocketConnection -> {
                return ErrorState(
                        ErrorState.Type.NETWORK,
                        error.code,
                        null,
                        showHideChatButton = isShow
                )
            }
            is CommonError.OurServerError -> {
                return ErrorState(
                        ErrorState.Type.OUR_SERVER_ERROR,
                        error.code,
                        showHideChatButton = isShow
                )
            }
            is CommonError.TimeoutException -> {
                return ErrorState(
                        ErrorState.Type.TIMEOUT,
                        error.code,
                        showHideChatButton = isShow
                )
            }
            else -> {
                return ErrorState(
                        ErrorState.Type.OTHER,
                        error.code,
                        error.text,
                        showHideChatButton = isShow
                )
            }
        }
    }


    suspend fun showVpnOrError(isShow: Boolean, code: Int): ErrorState {
        // The cast throws when the first value is null or not a CommonConfig.
        val config = appData.placeholderState.first() as CommonConfig

        // Because of the &&, observeIsShow is collected only when config.isVpn is true; last()
        // suspends until that flow completes and uses its final value.
        if (config.isVpn && isShowValueUseCase.observeIsShow().last()) {
            return ErrorState(
                    ErrorState.Type.VPN,
                    code,
                    showHideChatButton = isShow
            )
        } else {
            return ErrorState(
                    ErrorState.Type.VPN_NO_INSTRUCTION,
                    code,
                    showHideChatButton = isShow
            )
        }
    }
}
