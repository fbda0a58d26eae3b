package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * A dialog fragment over a view binding [VB]: [configureWindow] sets up the dialog's window when it
 * is created, [bindingInflater] inflates the content, [bindDialog] fills it. The binding is held
 * only while the view exists. [show] shows it under its [dialogTag].
 */
abstract class BindingDialogFragment<VB : ViewBinding> : DialogFragment() {

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    abstract val dialogTag: String

    private var _binding: VB? = null

    val binding: VB
        get() = checkNotNull(_binding) { "$dialogTag: no view binding outside the view's life" }

    /** The binding, as the dialogs that fill it read it (EditTextDialog). */
    fun requireBinding(): VB = binding

    open fun configureWindow(dialog: Dialog) {}

    /** Fills the inflated content; [dialog] is the fragment's dialog, null when shown embedded. */
    abstract fun bindDialog(dialog: Dialog?)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also { configureWindow(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindDialog(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun show(manager: FragmentManager) = show(manager, dialogTag)
}
