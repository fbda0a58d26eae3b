package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Basic fragment with a screen name and a list of [UiEvent]s
 */
abstract class BaseFragment : Fragment(), ScreenInitializer {
    override fun initViews() {}
    override fun initFlowCollectors() {}

    open val states: List<UiEvent> = emptyList()

    /**
     * Background resource for the fragment
     */
    open val backgroundColorRes: Int? = R.color.background

    /**
     * Screen name for the fragment
     */
    var screenName: String = this::class.java.simpleName

    /** Called when the screen comes to the front again. */
    open fun onScreenShown() {}

    sealed class UiEvent {
        object UiEventTypeA2 : UiEvent()

        object UiEventTypeB : UiEvent()

        object UiEventTypeC : UiEvent()

        object UiEventTypeD : UiEvent()
    }

    fun <T> Flow<T>.collectWhenStarted(minActiveState: Lifecycle.State): Job {
        // viewLifecycleOwner throws if read before the view exists or after it is destroyed.
        val owner = viewLifecycleOwner
        // Tied to the view lifecycle, not the fragment's, so collection ends with the view.
        return owner.lifecycleScope.launch {
            // collect() has no action, so effects must sit in the flow itself, e.g. onEach.
            flowWithLifecycle(
                lifecycle = owner.lifecycle,
                minActiveState = minActiveState
            ).collect()
        }
    }
}
