package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * Tracks a selected index into the strategies list. selectStrategy looks up an item by id in the
 * current snapshot. selectedStrategyInstruction combines the index with the strategies flow to
 * emit the item at that index.
 */
class StrategyInstructionSelectionProviderBase(
    private val strategiesProvider: StrategiesProviderKtor
) : TradingStrategyInstructionSelector {

    private val selectedIndex: MutableStateFlow<Int> = MutableStateFlow(0)

    override fun selectStrategy(newStrategyUi: ListItemModel) {
        val newIndex = strategiesProvider.currentStrategies().value.indexOfFirst { model ->
            model.id == newStrategyUi.id
        }
        // An id that is not found gives -1, and the selection is then left as it was.
        if (newIndex >= 0) selectedIndex.value = newIndex
    }

    /**
     * combine emits again whenever either the index or the list changes. The index starts at 0, so
     * the first list emitted must be non-empty.
     */
    override val selectedStrategyInstruction: Flow<ListItemModel> =
        combine(selectedIndex, strategiesProvider.strategies()) { selectedIndex, instructions ->
            instructions[selectedIndex]
        }

}
