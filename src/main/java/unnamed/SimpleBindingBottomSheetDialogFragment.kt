/*
 * Inflates a view binding in onCreateView through the subclass's factory and clears it in
 * onDestroyView, so binding holds a view only between those two calls.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class SimpleBindingBottomSheetDialogFragment<VM : CallbackComponent, VB: ViewBinding>
    : BaseBottomSheetDialogFragment<VM>() {

    private var _uriTypeSelection: VB? = null
    val binding: VB
        get() = _uriTypeSelection as VB

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _uriTypeSelection = createBinding()(inflater, container, false)
        return binding.root
    }

    final override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to a destroyed view hierarchy.
        _uriTypeSelection = null
        super.onDestroyView()
    }

    /**
     * Called on every onCreateView; the returned function receives the inflater, the container and
     * false.
     */
    abstract fun createBinding(): (inflater: LayoutInflater, parent: ViewGroup?, nAssignment: Boolean) -> VB

}
