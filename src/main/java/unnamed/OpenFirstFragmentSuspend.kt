/*
 * Suspends for FirstScreenStarterImpl.FIRST_FRAGMENT_DELAY milliseconds and does nothing else.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun openFirstFragmentSuspend() {
    delay(FirstScreenStarterImpl.FIRST_FRAGMENT_DELAY)
}
