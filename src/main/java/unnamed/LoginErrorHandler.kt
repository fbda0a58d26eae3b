/*
 * Turns each login CommonError into a dialog model and shows it through showAlertDialogUseCase,
 * passing null as the second argument. Known error subtypes get a dialog from a lazy property,
 * which is built on first use and reused for later errors of that type. Every other error goes
 * through mapDefaultError, which builds a new LoginFailedDialog on each call. registrationCallback
 * and externalAuthTransitionUseCase are public properties that handleError does not read.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonError.Codes
import unnamed.DialogModel.ErrorCodeDialog
import unnamed.DialogModel.LoginFailedDialog
import unnamed.DialogModel.SessionDialog
import unnamed.DialogModel.TextErrorDialog

/**
 * Class to handle and display errors related to login.
 */
open class LoginErrorHandler(
    val showAlertDialogUseCase: ShowAlertDialogUseCase,
    val registrationCallback: BaseRegistrationCallback,
    appDataRepository: AppDataRepository,
    val externalAuthTransitionUseCase: ExternalAuthTransitionUseCase,
) : ShowLoginErrorDialogUseCase {

    private val timeoutError by lazy {
        TextErrorDialog(
            iconRes = StringResourceIds.error_expiration_invalid,
            title = null,
            errorCode = Codes.TimeoutException.value
        )
    }

    private val notWebSocketError by lazy {
        LoginFailedDialog(
            titleRes = StringResourceIds.connection_error_title_text,
            errorCode = Codes.NotWebSocketConnection.value,
            message = null
        )
    }

    private val restrictedCountryError by lazy {
        ErrorCodeDialog(errorCode = Codes.RestrictedCountry.value)
    }

    private val incorrectAuthCodeError by lazy {
        LoginFailedDialog(
            titleRes = StringResourceIds.error_incorrect_code_entered,
            errorCode = Codes.IncorrectAuthCode.value,
            message = null
        )
    }

    /**
     * With a null error, mapDefaultError yields the IncorrectCredentials code and a null message,
     * so this dialog matches the default mapping except that it is cached.
     */
    private val incorrectCredentialsError by lazy {
        mapDefaultError(null)
    }

    private val tooManyRequestsError by lazy {
        TextErrorDialog(
            iconRes = StringResourceIds.error_too_many_requests,
            title = null,
            errorCode = Codes.ErrorTooManyRequests.value
        )
    }
    private val duoAuthBlockedError by lazy {
        LoginFailedDialog(
            titleRes = StringResourceIds.login_failed_sms_description,
            errorCode = Codes.DuoAuthError.value,
            message = null
        )
    }

    /**
     * This is built on the first UserNotInDatabase error, so the SessionCallback gets this handler
     * only after construction has finished.
     */
    private val userNotInDatabaseError by lazy {
        SessionDialog(SessionCallback(this))
    }

    /**
     * The subtypes are checked in order and the first match wins. Any CommonError not listed here
     * falls to the else branch.
     */
    override suspend fun handleError(error: CommonError) {
        val errorDialog = when (error) {
            is CommonError.TimeoutException -> {
                timeoutError
            }

            is CommonError.NotWebSocketConnection -> {
                notWebSocketError
            }

            is CommonError.RestrictedCountry -> {
                restrictedCountryError
            }

            is CommonError.DuoAuthInvalidCode -> {
                incorrectAuthCodeError
            }

            is CommonError.IncorrectCredentials -> {
                incorrectCredentialsError
            }

            is CommonError.TooManyRequests -> {
                tooManyRequestsError
            }

            is CommonError.DuoAuthBlocked -> {
                duoAuthBlockedError
            }

            is CommonError.UserNotInDatabase -> {
                userNotInDatabaseError
            }

            else -> {
                mapDefaultError(error)
            }
        }
        showAlertDialogUseCase.show(errorDialog, null)
    }

    companion object {
        @JvmStatic
        fun mapDefaultError(error: CommonError?): LoginFailedDialog {
            // Only an error whose code equals UnexpectedError passes its own text through as the
            // message. An error with any other code keeps that code but gets a null message.
            val errorText = if (error != null && error.code == Codes.UnexpectedError.value) {
                error.text
            } else {
                null
            }
            // A null error falls back to the IncorrectCredentials code, while a non-null error
            // keeps its own code.
            return LoginFailedDialog(
                titleRes = StringResourceIds.login_failed_description,
                errorCode = error?.code ?: Codes.IncorrectCredentials.value,
                message = errorText,
            )
        }
    }
}
