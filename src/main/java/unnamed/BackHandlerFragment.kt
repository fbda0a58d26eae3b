/*
 * Shows a prebuilt binding's root as its view and, while that view lives, takes over back presses.
 * After the view is created it runs the creation callback, saves the provider's current back
 * callback and installs its own. A back press runs the optional back action, restores the saved
 * callback and pops the manager's back stack, ignoring any failure. Destroying the view clears the
 * repository flag that creation set.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager

class BackHandlerFragment(
    val manager: FragmentManager,
    val containerId: Int,
    private val onBackPressedProvider: OnBackPressedProvider,
    private val binding: CaptchaBinding,
    private val appDataRepository: AppDataRepository,
    private val onCreateCallback: (BackHandlerFragment) -> Unit,
    private val onBackAction: (() -> Unit)?
) : BaseFragment() {
    private var previousOnBack: (() -> Unit)? = null
    private val tag = BackHandlerFragment::class.simpleName.toString()
    private val ownOnBack: () -> Unit = { popBackStack() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        appDataRepository.flagStateA.value = true

        return binding.root
    }

    override fun onDestroyView() {
        appDataRepository.flagStateA.value = false
        // The saved callback is restored only if ours is still installed, so a callback that
        // another screen put in place later is not overwritten.
        if (onBackPressedProvider.onBackPressedCallback === ownOnBack) {
            onBackPressedProvider.onBackPressedCallback = previousOnBack
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreateCallback(this)


        onBackPressedProvider.apply {
            previousOnBack = onBackPressedCallback
            onBackPressedCallback = ownOnBack
        }
    }

    fun popBackStack() {
        onBackAction?.invoke()
        onBackPressedProvider.onBackPressedCallback = previousOnBack
        try {
            manager.popBackStack()
        } catch (e: Exception) {
            // failures while popping are ignored
        }
    }
}
