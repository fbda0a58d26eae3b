package unnamed

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * A robot part with a view model [VM] made by [createViewModel] and a view binding [VB]; once its
 * view is created it sets itself up in [setupViews].
 */
abstract class BaseFragment2<VM : BaseViewModel, VB : ViewBinding> : BaseBindingFragment<VM, VB>() {

    /** Creates (or gets) the part's view model. */
    abstract fun createViewModel(): ViewModel

    @Suppress("UNCHECKED_CAST")
    override fun viewModelLazy(): Lazy<VM> = lazy { createViewModel() as VM }

    /** The part's own setup, once its view exists. */
    open fun setupViews() {}

    override fun setup() = setupViews()
}
