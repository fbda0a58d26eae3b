package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * A list sheet whose view model comes from [viewModelProvider] (the trading time sheet): the list
 * sheet itself ([ActivityFragment]) under the members the time sheet takes it by; [onSheetReady]
 * runs once the view is made.
 */
abstract class BaseBottomSheetFragment2 : ActivityFragment<ViewModel>() {
    abstract val viewModelProvider: ViewModelProvider

    abstract fun onSheetReady()

    override fun onContentReady() = onSheetReady()
}

/** The fragment's own view models, made by the factory [factory] gives. */
fun Fragment.fragmentViewModelProvider(factory: () -> ViewModelProvider.Factory) = ViewModelProvider(this, factory())

/** The time sheet's view model: the rows' source and their click. */
internal val TimeSelectionBottomSheetFragment.component: TimeSelectionViewModel
    get() = viewModelProvider[TimeSelectionViewModel::class.java]

/** The trading times on offer and the index of the selected one (-1 while none is). */
data class TimeItems(val selectedIndex: Int, val items: List<BetDurationSelection>)

/**
 * The trading time sheet's view model: the times on offer, read again each time the stored duration
 * changes; a tapped time is stored as the robot's bet duration, then [onSelected] runs.
 */
class TimeSelectionViewModel(
    private val timeSelectionsProvider: TimeSelectionsProvider,
    private val betDurationUseCase: BetDurationUseCase,
    private val onSelected: () -> Unit,
) : ViewModel(), (BetDurationSelection) -> Unit {
    val timeItemsFlow: Flow<TimeItems> = betDurationUseCase.durationFlow.map {
        val items = timeSelectionsProvider.getTimeSelections()
        TimeItems(items.indexOfFirst { it.isSelected }, items)
    }

    override fun invoke(item: BetDurationSelection) {
        viewModelScope.launch {
            betDurationUseCase.updateSelection { item.duration }
            onSelected()
        }
    }
}

/** The trading time sheet under the name the robot's dialog router takes it by. */
internal typealias TimeSelectionDialog = TimeSelectionBottomSheetFragment
