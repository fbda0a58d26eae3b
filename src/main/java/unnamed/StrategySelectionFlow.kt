/*
 * Maps a flow of nullable board ids to trading strategies, one per id; each collect of this flow
 * collects boardFlow again through a new mapper.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StrategySelectionFlow(
  private val boardFlow: Flow<Int?>,
  private val selectionFlow: StrategyPreference,
) : Flow<TradingStrategy> {

  override suspend fun collect(collector: FlowCollector<TradingStrategy>) {
    boardFlow.collect(StrategySelectionMapper(collector, selectionFlow))
  }

  class StrategySelectionMapper(
    private val collector: FlowCollector<TradingStrategy>,
    private val selectionFlow: StrategyPreference,
  ) : FlowCollector<Int?> {

    /**
     * Example: id 7 with no entry of id 7 yields getStrategy(), or loadDefaultStrategy() if that
     * is null.
     */
    override suspend fun emit(value: Int?) {
      collector.emit(
          TradingStrategy.entries.find { it.id == value }
              ?: selectionFlow.strategyStorage.getStrategy()
              ?: selectionFlow.loadDefaultStrategy()
      )
    }
  }
}
