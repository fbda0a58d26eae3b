package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that filters emitted [TutorialSlide]s by comparing their index against the
 * hosting fragment's page index.
 */
class FilteredFlow2(
    private val source: Flow<TutorialSlide>,
    private val owner: NewOnboardingPageFragmentBase,
) : Flow<TutorialSlide> {

    /**
     * The slide list is read again for every emission. indexOf uses the first equal slide, and a
     * slide missing from the list yields -1.
     */
    override suspend fun collect(collector: FlowCollector<TutorialSlide>) {
        source.collect { slide ->
            val slides = (owner.viewModel as TutorialViewModelBase).slides
            if (slides.indexOf(slide) == owner.pageIndex) {
                collector.emit(slide)
            }
        }
    }
}
