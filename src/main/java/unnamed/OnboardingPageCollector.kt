/*
 * Shows onboarding pages from a flow on a fragment's views while the lifecycle owner is at least
 * in the given state. collect launches a coroutine in the owner's lifecycleScope, and
 * repeatOnLifecycle starts collecting when that state is reached, cancels collection when the
 * lifecycle drops below it, and starts it again on re-entry. Each emitted page sets the title,
 * description and image of the fragment's binding.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class OnboardingPageCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val pageFlow: Flow<OnboardingPage>,
    private val fragment: NewOnboardingPageFragmentBase,
) {

    /**
     * Each call launches another independent collector, so one call per owner is enough.
     */
    fun collect() {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(lifecycleState) {
                pageFlow.collect(OnboardingTextBinder(this, fragment))
            }
        }
    }

    private class OnboardingTextBinder(
        private val scope: CoroutineScope,
        private val fragment: NewOnboardingPageFragmentBase,
    ) : FlowCollector<OnboardingPage> {

        override suspend fun emit(value: OnboardingPage) {
            with(fragment.binding) {
                title.text = value.title
                description.setText(value.description)
                image.setImageResource(value.imageRes)
            }
        }
    }
}
