/*
 * Bottom sheet that lists selectable trading times. The component's item flow is collected while
 * the view is started, and each emission goes into a TimeItemAdapter built from the injected
 * binding factory and color provider.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

internal class TimeSelectionBottomSheetFragment(
    private val viewModelFactory: ViewModelFactory,
    private val timeItemResourcesProvider: TextColorProvider,
    private val bindingFactory: BindingProviderBase,
) : BaseBottomSheetFragment2() {

    override val title: String
        get() = getString(Localization.bot_settings_trading_time)

    override val viewModelProvider
        get() = fragmentViewModelProvider { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val timeItemsFlow = component.timeItemsFlow

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is STARTED and restarts on each return, so a
            // stopped view gets no list updates.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                timeItemsFlow.collect {
                    // The cast relies on createAdapter having supplied the adapter and throws if
                    // any other adapter is set.
                    with(adapter as TimeItemAdapter) {
                        // A negative selectedIndex turns highlighting off, and zero or more turns
                        // it on: -1 gives false, 2 gives true.
                        highlightSelected = it.selectedIndex >= ZERO_INDEX
                        submitList(it.items)
                    }
                }
            }
        }
    }

    override fun onSheetReady() {

    }

    override fun createAdapter() =
        TimeItemAdapter(bindingFactory, timeItemResourcesProvider, component)

    /**
     * Null requests no item decoration for this list.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    private companion object {

        const val ZERO_INDEX = 0
    }
}
