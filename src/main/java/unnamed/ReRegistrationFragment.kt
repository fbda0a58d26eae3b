package unnamed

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
) : ReRegistrationFragmentBase<ReRegistrationViewModelBase>(
    reRegistrationView,
    resourceProvider,
    activityOnBackPressedProvider,
    initializeCurrenciesGroupViewUseCase,
    highlightedResourcesProvider,
    postOnboardingLocalExperiment,
    isShowUseCase,
) {
    override fun viewModelLazy(): Lazy<ReRegistrationViewModelBase> = viewModels { viewModelFactory }
}

/** The name the fragment base casts to. */
typealias ReRegistrationFragmentImpl = ReRegistrationFragment
