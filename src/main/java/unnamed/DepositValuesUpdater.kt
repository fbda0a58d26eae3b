/*
 * Keeps the deposit values in the provider up to date by collecting two flows in AppScope.scope on
 * the IO dispatcher. When the user id changes, it fetches the recommended deposits and then the
 * minimum deposits for that id. When the feature flags are non-empty and differ from the last
 * values, it refetches only the recommended deposits. A null result from either use case leaves
 * the provider unchanged.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class DepositValuesUpdater(
  private val appDataRepository: AppDataRepository,
  private val fetchDepositValuesUseCase: FetchDepositValuesUseCase,
  private val depositValuesProvider: DepositValuesProvider,
  private val featureFlagsProvider: FeatureFlagsProvider,
) : Startable {
  /**
   * Does nothing, so the collectors launched by start keep running until AppScope.scope itself is
   * cancelled.
   */
  override fun stop() {}

  /** The recommended deposits (the feature flags') into the provider. */
  private suspend fun fetchDepositValues() {
    fetchDepositValuesUseCase.fetchRecommendedDeposit()?.let { depositValuesProvider.setRecommendedDeposits(it.deposits) }
  }

  // Refreshes deposit values whenever the user changes or non-empty feature flags arrive.
  override suspend fun start() {
    AppScope.scope.launch(Dispatchers.IO) {
      // Because it deduplicates by id, a new user state for the same user with only other fields
      // changed does not trigger a refetch.
      appDataRepository.userState.filterNotNull().distinctUntilChangedBy { it.id }.collect {
        coroutineScope {
          fetchDepositValues()
        }
        coroutineScope {
          fetchDepositValuesUseCase.fetchMinimumDeposit(it.id)?.let { depositValuesProvider.setDefaultDeposits(it.deposits) }
        }
      }
    }
    AppScope.scope.launch(Dispatchers.IO) {
      featureFlagsProvider.getValuesFlow()
        .filter { it.isNotEmpty() }
        .distinctUntilChanged()
        .collect {
          coroutineScope {
            fetchDepositValues()
          }
        }
    }
  }
}
