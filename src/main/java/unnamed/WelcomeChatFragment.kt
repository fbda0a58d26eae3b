/*
 * A fragment whose AuthViewModel is created lazily through viewModels from the injected factory;
 * binding and back-press handling come from the base class.
 */
package unnamed

import androidx.fragment.app.viewModels

class WelcomeChatFragment(
        bindingProviderImpl: BindingProviderImpl,
        val viewModelFactory: ViewModelFactory,
        onBackPressedProvider: OnBackPressedProvider
) : BindingBackPressFragment<AuthViewModel>(bindingProviderImpl, onBackPressedProvider)
{

    override fun viewModelLazy(): Lazy<AuthViewModel> {
        return viewModels<AuthViewModel> { viewModelFactory }
    }
}
