/*
 * Shows a ticking duration in a text view while the owner's lifecycle is at least minState. Each
 * emitted Duration is formatted as seconds and written to the view's timeValue.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.flow.Flow

public class TimeCollectorCoroutine(
  private val lifecycleOwner: LifecycleOwner,
  private val minState: Lifecycle.State,
  private val flow: Flow<Duration>,
  private val timeView: WithBindingHolder,
  private val fragment: RobotOptionsPart,
)  {
  public suspend operator fun invoke(): Unit {
    // repeatOnLifecycle starts collecting when the state reaches minState and cancels it when the
    // state drops below. It suspends until the owner is destroyed.
    this.lifecycleOwner.repeatOnLifecycle(this.minState) {
      flow.collect { duration ->
        val context = fragment.requireContext()
        // Converting to whole seconds truncates: a duration of 90.7 seconds is formatted as 90.
        ViewUtils.setText(timeView.timeValue, CommonUtils.formatSeconds(duration.toLong(DurationUnit.SECONDS), context))
      }
    }
  }
}
