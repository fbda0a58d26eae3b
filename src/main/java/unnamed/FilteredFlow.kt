/*
 * Wraps a slide flow and passes on each slide except one whose position in the tutorial view
 * model's slide list equals the filter's page index.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(
  private val upstream: Flow<Slide>,
  private val filter: TutorialFilterParams,
) : Flow<Slide> {

  override suspend fun collect(collector: FlowCollector<Slide>) {
    upstream.collect(FilteredFlowCollector(collector, filter))
  }

  private class FilteredFlowCollector(
    private val collector: FlowCollector<Slide>,
    private val filter: TutorialFilterParams,
  ) : FlowCollector<Slide> {

    override suspend fun emit(value: Slide) {
      // indexOf matches by equality and returns the first match, so equal slides share one
      // position.
      if ((filter.viewModel as TutorialViewModelBase).slides.indexOf(value) != filter.pageIndex) {
        collector.emit(value)
      }
    }

  }
}
