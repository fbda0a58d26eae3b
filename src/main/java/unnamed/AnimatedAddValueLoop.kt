/*
 * Repeatedly asks the fragment's chart animator to add the current chart position, waiting one
 * StubGameFragment.delayMillisDefault interval before the first add and after each add. The loop
 * returns only once the coroutine's Job is seen as inactive, which is checked before the first
 * wait and after every add.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withTimeoutOrNull

suspend fun CoroutineScope.animatedAddValueLoop(fragment: StubGameFragment) {
    if (coroutineContext[Job]?.isActive == false) {
        return
    }
    // waits one interval: the block only ends when the timeout fires
    withTimeoutOrNull(StubGameFragment.delayMillisDefault) {
        awaitCancellation()
    }

    while (true) {
        val dataset = (fragment.binding!! as StubGameBinding).stubCurrentChartPositionProvider.current()
        // Both value arguments read initialBalance, and binding must be non-null on every pass or
        // the !! casts throw.
        fragment.chartAnimator.animateAddValue(dataset, (fragment.binding!! as StubGameBinding).initialBalance.readLongValue(), (fragment.binding!! as StubGameBinding).initialBalance.readLongValue(), ChartUpdateCallback(fragment.binding!!), ChartFinishCallback(fragment))

        if (coroutineContext[Job]?.isActive == false) {
            return
        }

        withTimeoutOrNull(StubGameFragment.delayMillisDefault) {
            awaitCancellation()
        }
    }
}
