package unnamed

import android.view.ViewGroup
import kotlinx.coroutines.flow.FlowCollector

class SupportVisibilityCollector(
    private val fragment: SupportFragment
) : FlowCollector<Boolean> {

    // Any emission fades every part view back to full opacity; the value itself is ignored.
    override suspend fun emit(value: Boolean) {
        val partMap = SupportFragment.buildPartMap(fragment.currentPart())
        // Every key must be a ViewGroup; the cast throws for any other view.
        partMap.forEach { (view, _) -> (view as ViewGroup).animate().alpha(1f).start() }
    }
}
