package unnamed

import androidx.fragment.app.viewModels

internal class AccountItemFragment(
    private val viewModelFactory: ViewModelFactory,
    bindingProviderFactory: BindingProviderBase,
    accountItemResourceProvider: AccountItemResourceProvider
) : AccountSelectionFragment(bindingProviderFactory, accountItemResourceProvider) {

    /**
     * Each read builds a new Lazy, but every one resolves to the same fragment-scoped ViewModel
     * from viewModelFactory.
     */
    override val viewModel: Lazy<AccountSelectionViewModel>
        get() = viewModels { viewModelFactory }
}
