package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The tutorial's current slide; each slide collected restarts the view model's auto-scroll timer,
 * which runs only once the view model has a scope (the re-registration flow).
 */
class TutorialSlideFlow(
    private val currentSlide: Flow<Int>,
    private val viewModel: TutorialViewModelBase,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        currentSlide.collect {
            viewModel.startScrollTimer()
            collector.emit(it)
        }
    }
}
