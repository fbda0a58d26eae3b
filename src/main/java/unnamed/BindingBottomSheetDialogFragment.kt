package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet with a view model [VM] and a view binding [VB]: the view model comes from
 * [viewModelLazy] and is initialized on create; the binding is inflated by [bindingInflater] and
 * held only while the view exists.
 */
abstract class BindingBottomSheetDialogFragment<VM : BaseViewModel, VB : ViewBinding> : BottomSheetDialogFragment() {

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    /** The lazy that creates the view model, usually `viewModels { factory }`. */
    abstract fun viewModelLazy(): Lazy<VM>

    val viewModel: VM by lazy { viewModelLazy().value }

    private var _binding: VB? = null

    /** The view's binding; throws outside onCreateView..onDestroyView. */
    val binding: VB
        get() = checkNotNull(_binding) { "${this::class.java.simpleName}: no view binding outside the view's life" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initialize()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
