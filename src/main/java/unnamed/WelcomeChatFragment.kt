package unnamed

import androidx.fragment.app.viewModels

class WelcomeChatFragment(
        bindingProviderImpl: BindingProviderImpl,
        val viewModelFactory: ViewModelFactory,
        onBackPressedProvider: OnBackPressedProvider
) : BindingBackPressFragment<WelcomeChatViewModel>(bindingProviderImpl, onBackPressedProvider)
{

    override fun viewModelLazy(): Lazy<WelcomeChatViewModel> {
        // The view model is scoped to this fragment; the factory builds it on first access.
        return viewModels<WelcomeChatViewModel> { viewModelFactory }
    }
}
