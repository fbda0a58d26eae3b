/*
 * For each launch event, runs LaunchAppMainAction for the fragment on the main dispatcher and
 * suspends until that action finishes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

public class LaunchAppCollector(
  public val scope: CoroutineScope,
  public val fragment: LaunchAppFragmentBase,
) : FlowCollector<Unit> {
  public override suspend fun emit(value: Unit) {
    withContext(Dispatchers.Main, LaunchAppMainAction(fragment, null))
  }
}
