/*
 * Flow collector that moves the onboarding fragment's view pager to each emitted page index.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class OnboardingPageBinder<T>(
    private val scope: CoroutineScope,
    private val fragment: StubOnboardingFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A non-Int value throws ClassCastException here, before the pager changes.
        value as Int
        fragment.viewPager.currentItem = value
    }
}
