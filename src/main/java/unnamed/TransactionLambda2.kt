/*
 * A two-argument lambda that opens a session from the outer state's parent and asks the step state
 * to transition to a new step.
 */
package unnamed

import com.tinder.scarlet.Event
import kotlin.jvm.internal.Lambda

class TransactionLambda2(
    val outerState: OuterState,
    val stepState: Pipeline.Stage.StepState
) : Lambda<Any?>(2), Function2<Transaction.Context, Event.b, Any?> {

    override fun invoke(txContext: Transaction.Context, it: Event.b): Any? {
        val session = SessionProvider.Default.open(outerState.parent.outer)
        // The step number is one past the context's count, so a count of 3 gives step 4.
        val step = Transaction.Step(session, txContext.count + 1)
        return stepState.transitionTo(txContext, step, null)
    }
}
