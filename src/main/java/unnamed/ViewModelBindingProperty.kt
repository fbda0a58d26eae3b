/*
 * A fragment that gets its SelectionViewModel lazily through the viewModels delegate, which
 * creates it with viewModelFactory on first access.
 */
package unnamed

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy

class ViewModelBindingProperty(
    private val viewModelFactory: ViewModelFactory,
    bindingProvider: NoOpItemView
) : BaseViewModelFragment<SelectionViewModel>(bindingProvider) {

    override fun createViewModelLazy(): ViewModelLazy<SelectionViewModel> =
        viewModels<SelectionViewModel> { viewModelFactory } as ViewModelLazy<SelectionViewModel>
}
