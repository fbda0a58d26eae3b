/*
 * A suspend lambda written as a class that sets the outer view model's preference value to true.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SelectAccountScreenPassedCoroutine(
  private val outer_: SelectHaveAccountViewModelBase
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    outer_.preferenceRepository.update { true }
  }
}
