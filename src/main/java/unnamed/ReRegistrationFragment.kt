package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels

/**
 * The re-registration screen: a new account with email, password and currency. Its views are
 * [reRegistrationView]'s, which is also the form binding the base works on.
 */
class ReRegistrationFragment(
    val viewModelFactory: ViewModelFactory,
    val reRegistrationView: ReRegistrationView,
    resourceProvider: ResourceProvider,
    activityOnBackPressedProvider: BackPressHandler,
    initializeCurrenciesGroupViewUseCase: CurrencyGroupViewUseCase,
    highlightedResourcesProvider: HighlightedAgreementProvider,
    postOnboardingLocalExperiment: PostOnboardingExperiment,
    isShowUseCase: IsShowUseCase,
    private val captchaDialogUseCase: CaptchaDialogUseCase,
) : ReRegistrationFragmentBase<ReRegistrationViewModel>(
    reRegistrationView,
    resourceProvider,
    activityOnBackPressedProvider,
    initializeCurrenciesGroupViewUseCase,
    highlightedResourcesProvider,
    postOnboardingLocalExperiment,
    isShowUseCase,
) {
    override fun viewModelLazy(): Lazy<ReRegistrationViewModel> = viewModels { viewModelFactory }

    /** A registration that needs a captcha runs once it is solved; closing the captcha ends the loading. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.retryEvents.launchAndCollectIn(viewLifecycleOwner) { register ->
            captchaDialogUseCase.setup(childFragmentManager, R.id.re_registration_root) {
                viewModel.loadingState.value = false
            }
            captchaDialogUseCase.show { register() }
        }
    }
}

/** The name the fragment base casts to. */
typealias ReRegistrationFragmentImpl = ReRegistrationFragment
