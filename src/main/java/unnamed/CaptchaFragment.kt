package unnamed

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class CaptchaFragment(
    private val viewModelFactory: ViewModelFactory,
    bindingProvider: ForgotPasswordFragmentView,
    activityOnBackPressedProvider: BackPressHandler,
    private val captchaDialogUseCase: CaptchaDialogUseCaseApi,
) : ViewModelFragmentBase<CredentialsViewModel>(
    bindingProvider,
    activityOnBackPressedProvider,
) {

    override fun provideViewModel(): Lazy<CredentialsViewModel> {
        return viewModels { viewModelFactory }
    }

    override fun setClickListener() {
        super.setClickListener()
        bindingProvider.submitButton.setOnClickListener {
            // Runs in the fragment's lifecycleScope, so a pending captcha call is cancelled when
            // the fragment is destroyed.
            lifecycleScope.launch {
                captchaDialogUseCase.invoke({ token: String ->
                    viewModel!!.captchaToken.value = token
                    viewModel!!.submit()
                })
            }
        }
    }
}
