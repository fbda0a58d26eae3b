package unnamed

import kotlinx.coroutines.flow.first

/**
 * Reads the current unsent bet ids once and adds the id returned by [demoBalanceId].
 */
fun UnsentBetIdsUseCaseBase.unsentIdsWithDemoBalance(
  demoBalanceId: suspend () -> Long
): suspend () -> Set<String> = {
  val ids = unsentBetIds.first().map { it.toString() }.toSet()
  ids + demoBalanceId().toString()
}
