/*
 * Hosts the activation screen. Once its binding exists and the fragment is ready, it initialises
 * the toolbar and asks the part manager to attach a part into each of four containers, keyed by
 * container ID. The same manager is deactivated when the view is destroyed, so parts are tied to
 * the view's lifetime.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

class ActivationFragment(
    private val viewModelFactory: ViewModelFactory,
    private val activationPartManager: ActivationPartManager
) : BaseBindingFragment<ActivationViewModel, ActivationFragmentBinding>() {

    val toolbarBackground: Int? = R.attr.toolbarBackground
    override fun viewModelLazy() = viewModels<ActivationViewModel> { viewModelFactory }

    override val bindingInflater = ActivationFragmentBinding::inflate

    override fun onDestroyView() {
        super.onDestroyView()
        activationPartManager.deactivate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Parts are attached only once the fragment is ready
            awaitFragmentReady(this@ActivationFragment)
            with(binding) {
                fragmentChangeLanguageToolbar.init(requireActivity())
                // These attach calls run in this order inside one coroutine, and each suspends
                // before the next starts.
                topStepsContainer.attachPartToContainer()
                bigStoriesContainer.attachPartToContainer()
                stepDescriptionContainer.attachPartToContainer()
                actionButtonContainer.attachPartToContainer()
            }
        }
    }

    private suspend fun FrameLayout.attachPartToContainer() {
        // Passes childFragmentManager, so the manager works with this fragment's child fragments.
        activationPartManager.attach(id, childFragmentManager)
    }
}
