package unnamed

import androidx.lifecycle.ViewModel

/** A screen that owns a view model of type [VM], created through [viewModelLazy]. */
interface ViewModelOwner<VM : ViewModel> {
    var viewModel: VM

    /** The lazy that creates the view model, usually `viewModels { factory }`. */
    fun viewModelLazy(): Lazy<VM>
}
