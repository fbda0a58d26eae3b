package unnamed

import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.user.models.common.CommonForgotPasswordRequest

/**
 * The request of [EmailEntryViewModel.submitEmail]: sends the typed email with the solved captcha
 * token for a password reset. On success the email goes out on emailFlow (the screen closes); on an
 * error a retry dialog is shown whose try-again sends it again. Loading ends either way.
 */
class EmailSubmitRoutine(private val viewModel: EmailEntryViewModel) {
    suspend operator fun invoke() = with(viewModel) {
        val email = emailText.value
        val result = userRepository.forgotPassword(CommonForgotPasswordRequest(email, captchaToken.value))
        isLoading.value = false
        when (result) {
            is ResultOk -> emailChannel.emit(email)
            is ResultError -> EmailEntryViewModel.showErrorDialog(
                viewModel,
                StringResourceIds.forgot_password_error_description_text,
                errorCode = result.error.code,
                onDismiss = DialogAction { submitEmail() },
            )
        }
    }

    /** What a dialog runs when it is closed through its button. */
    fun interface DialogAction {
        fun run()
    }
}
