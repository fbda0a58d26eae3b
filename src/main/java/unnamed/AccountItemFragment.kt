package unnamed

import androidx.fragment.app.viewModels

internal class AccountItemFragment(
    private val viewModelFactory: ViewModelFactory,
    bindingProviderFactory: BindingProviderBase,
    accountItemResourceProvider: AccountItemResourceProvider
) : AccountSelectionFragment(bindingProviderFactory, accountItemResourceProvider) {

    /**
     * Each call builds a new Lazy, but every one resolves to the same fragment-scoped ViewModel
     * from viewModelFactory.
     */
    override fun provideViewModel(): Lazy<AccountSelectionViewModel> = viewModels { viewModelFactory }
}
