package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonError.Codes
import unnamed.AlertDialogModel.CountryRestrictedErrorDialog
import unnamed.AlertDialogModel.LoginFailedDialog
import unnamed.AlertDialogModel.RegularTextErrorDialog
import unnamed.AlertDialogModel.RetryDialog
import unnamed.AlertDialogModel.SessionDialog

/**
 * Class to handle and display errors related to login.
 */
open class LoginErrorHandler(
    val showAlertDialogUseCase: ShowAlertDialogUseCase,
    val registrationCallback: BaseRegistrationCallback,
    appDataRepository: AppDataRepository,
    val externalAuthTransitionUseCase: ExternalAuthTransitionUseCase,
) : ShowLoginErrorDialogUseCase {

    /**
     * Each dialog is built at most once per handler, on first use, and reused for every later
     * matching error.
     */
    private val timeoutError by lazy {
        RegularTextErrorDialog(
            titleResId = StringResourceIds.error_expiration_invalid,
            buttonResId = null,
            code = Codes.TimeoutException.value
        )
    }

    private val notWebSocketError by lazy {
        LoginFailedDialog(
            description = StringResourceIds.connection_error_title_text,
            code = Codes.NotWebSocketConnection.value,
            text = null
        )
    }

    private val restrictedCountryError by lazy {
        CountryRestrictedErrorDialog(errorCode = Codes.RestrictedCountry.value)
    }

    private val incorrectAuthCodeError by lazy {
        LoginFailedDialog(
            description = StringResourceIds.error_incorrect_code_entered,
            code = Codes.IncorrectAuthCode.value,
            text = null
        )
    }

    /**
     * Reuses the default dialog with no error, so it carries the IncorrectCredentials code and no
     * text.
     */
    private val incorrectCredentialsError by lazy {
        mapDefaultError(null)
    }

    private val tooManyRequestsError by lazy {
        RetryDialog(
            title = StringResourceIds.error_too_many_requests,
            description = StringResourceIds.error_starting_robot_description_text,
            code = Codes.ErrorTooManyRequests.value,
            buttonResId = StringResourceIds.darken_alert_dialog_ok,
            text = null,
            null,
            null
        )
    }
    private val duoAuthBlockedError by lazy {
        LoginFailedDialog(
            description = StringResourceIds.login_failed_sms_description,
            code = Codes.DuoAuthError.value,
            text = null
        )
    }

    private val userNotInDatabaseError by lazy {
        // The callback receives this handler; built only when UserNotInDatabase first occurs.
        SessionDialog(SessionCallback(this))
    }

    override suspend fun handleError(error: CommonError) {
        // Listed subtypes map to fixed dialogs; any other error builds a fresh default dialog that
        // keeps its own code.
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
            // Server text is shown only for the UnexpectedError code; every other code shows just
            // the fixed description.
            val errorText = if (error != null && error.code == Codes.UnexpectedError.value) {
                error.text
            } else {
                null
            }
            return LoginFailedDialog(
                description = StringResourceIds.login_failed_description,
                code = error?.code ?: Codes.IncorrectCredentials.value,
                text = errorText,
            )
        }
    }
}
