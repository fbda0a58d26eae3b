/*
 * Copies each loading flag into the view model. When loading finishes, it sends the screen-shown
 * analytics event, notifies the tracker, and cancels and clears the indicator job.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

public class IndicatorStateCollector(
  public val viewModel: RobotIndicatorViewModelBase,
) : FlowCollector<Boolean> {
  public override suspend fun emit(value: Boolean) {
    viewModel.loadingState.value = value
    if (!value) {
      val eventName = AnalyticsEvent.INDICATORS_SCREEN_SHOW.eventName()
      viewModel.analyticsReporter.sendEvent(eventName, "null", false)
      viewModel.indicatorsTracker.onLoaded()
      viewModel.indicatorJob?.cancel(null)
      viewModel.indicatorJob = null
    }
  }
}
