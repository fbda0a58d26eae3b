/*
 * Base for frameless bottom-sheet dialogs. Each one inflates a subclass-supplied binding, loads
 * data from the provider once its view exists, and passes a non-null result to bindData. The
 * binding exists from onCreateView until onDestroyView. The lifecycle overrides are final, so
 * subclasses supply only inflateBinding and bindData. The dismiss callback runs after the
 * framework's own dismissal handling.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

abstract class SimpleBottomSheetWithDataFragment<VB: ViewBinding, T>(
    val provider: DataProvider<T>,
    val callbacks: DismissCallbacks
) : BottomSheetDialogFragment() {

    var binding: VB? = null
    val requireBinding: VB get() = binding as VB

    abstract val inflateBinding: (LayoutInflater, ViewGroup?, Boolean) -> VB
    abstract fun bindData(data: T)

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment machinery adds the returned root view itself.
        binding = inflateBinding(inflater, container, false)
        return requireBinding.root
    }

    final override fun onDestroyView() {
        // Cleared before super, so the fragment stops holding the destroyed views. A later
        // onCreateView inflates a fresh binding.
        binding = null
        super.onDestroyView()
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callbacks.onDismiss()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched in the fragment's lifecycleScope, so the load is cancelled when the fragment is
        // destroyed. A null result leaves the views without data.
        lifecycleScope.launch {
            provider.getData()?.let { bindData(it) }
        }
    }
}
