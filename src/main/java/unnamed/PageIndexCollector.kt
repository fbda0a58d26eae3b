/*
 * Turns each emitted Int into a page change: the fragment's viewPager moves to that index with
 * smooth scrolling.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PageIndexCollector : FlowCollector<Int> {
    private val scope: CoroutineScope
    private val fragment: FullStoriesFragment


    constructor(scope: CoroutineScope, fragment: FullStoriesFragment) {
        this.scope = scope
        this.fragment = fragment

    }

    override suspend fun emit(value: Int) {
        fragment.binding.viewPager.setCurrentItem(value, true)
    }
}
