/*
 * Handles a stop click on the robot investment screen, branching on the current one-click-stop
 * setting.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

public class StopClickCoroutine(
  private val viewModel: RobotInvestmentViewModel,
)  {
  public suspend operator fun invoke(): Unit {
    val m = this.viewModel.oneClickStopRobotUseCase.observe()
    // first() suspends until the flow emits, then uses only that first value.
    val flag = m.first()
    if (flag) {
      val v = this.viewModel
      val a1 = StopRobotAction(this.viewModel)
      // When one-click stop is on, the stop action is launched directly through the shared task
      // holder.
      SharedTaskHolder.launchAction(v,a1)
    } else {
      val scope = this.viewModel.viewModelScope
      // Otherwise the view model's callbacks handle the click, in a coroutine tied to the view
      // model's lifetime.
      scope.launch {
        viewModel.callbacks.onStopClick()
      }
    }
  }
}
