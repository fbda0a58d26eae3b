/*
 * Forwards indicator values into an ActiveRobotInvestmentPart only while the lifecycle owner is at
 * least in minState. run() hands a block to repeatOnLifecycle, which starts a new
 * FlowCollectLaunch each time that state is reached. Each launch collects the flow through an
 * InvestmentStateCollector bound to that block's scope. For every value, the collector reads the
 * current direction from the part's view model and routes the value to either bbIndicatorFlow or
 * the indicator chart.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class ActiveInvestmentFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<*>,
    private val part: ActiveRobotInvestmentPart,
) {
    /**
     * Suspends until the owner is destroyed; collection is cancelled whenever the lifecycle drops
     * below minState and restarts from scratch when it returns.
     */
    suspend fun run() {
        this.lifecycleOwner.repeatOnLifecycle(
            state = this.minState,
            block = {
                FlowCollectLaunch(
                    flow = this@ActiveInvestmentFlowCollector.flow,
                    part = this@ActiveInvestmentFlowCollector.part,
                ).run(this)
            }
        )
    }

    private class FlowCollectLaunch(
        private val flow: Flow<*>,
        private val part: ActiveRobotInvestmentPart,
    ) {
        suspend fun run(coroutineScope: CoroutineScope) {
            this.flow.collect(
                collector = InvestmentStateCollector(
                    scope = coroutineScope,
                    part = this.part,
                ),
            )
        }

        private class InvestmentStateCollector(
            private val scope: CoroutineScope,
            private val part: ActiveRobotInvestmentPart,
        ): FlowCollector<IndicatorValue> {
            override suspend fun emit(value: IndicatorValue) {
                // Only the direction current at this moment is taken, so a direction change
                // applies from the next emitted value.
                val type = (this.part.viewModel!! as RobotInvestmentViewModel).directionFlow.first()
                // Values under the "bb" direction go to bbIndicatorFlow; any other key updates the
                // chart, and the value is dropped if indicatorChart is null.
                if (type.key == "bb") {
                    this.part.bbIndicatorFlow.value = value
                } else  {
                    this.part.indicatorChart?.update(value)
                }
            }
        }
    }
}
