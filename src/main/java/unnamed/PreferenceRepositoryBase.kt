/*
 * Exposes one preference flow, created by observe(this) on first access and reused afterward, and
 * writes fresh values through insert.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

abstract class PreferenceRepositoryBase<T>(private val preferencesRepository: PreferencesRepository) :
    PreferenceCustomUseCaseApi<T, T>(preferencesRepository) {

  private val lazyFlow = lazy { preferencesRepository.observe(this) }

  val flow: Flow<T>
    get() = lazyFlow.value

  suspend fun fetchFresh(block: suspend () -> T): OperationResult {
    return insert(preferencesRepository, block)
  }
}
