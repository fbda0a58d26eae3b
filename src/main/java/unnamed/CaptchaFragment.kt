/*
 * A forgot-password screen whose reset button opens a captcha overlay; the token it returns is
 * stored on the view model before the email is submitted.
 */
package unnamed

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class CaptchaFragment(
    private val viewModelFactory: ViewModelFactory,
    bindingProvider: ForgotPasswordFragmentView,
    activityOnBackPressedProvider: BackPressHandler,
    private val captchaDialogUseCase: CaptchaDialogUseCase,
) : ForgetPasswordFragment<CredentialsViewModel>(
    bindingProvider,
    activityOnBackPressedProvider,
) {

    override fun viewModelLazy(): Lazy<CredentialsViewModel> {
        return viewModels { viewModelFactory }
    }

    override fun setClickListener() {
        super.setClickListener()
        bindingProvider.resetButton.setOnClickListener {
            // Runs in lifecycleScope, so setup and show are cancelled once the fragment's
            // lifecycle is destroyed.
            lifecycleScope.launch {
                // The overlay is built over this screen before it is shown, as the other captcha
                // screens do.
                captchaDialogUseCase.setup(childFragmentManager, bindingProvider.root.id, null)
                captchaDialogUseCase.show({ token: String ->
                    viewModel!!.captchaToken.value = token
                    viewModel!!.submitEmail()
                })
            }
        }
    }
}
