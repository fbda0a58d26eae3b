/*
 * Runs a receiver block as a resumable state machine. The first resume calls block with value and
 * with itself as continuation; if block suspends, the second resume returns its result, and a
 * third resume throws.
 */
package unnamed

import kotlin.coroutines.Continuation

class ReceiverBlockCoroutine(
    val value: Any?,
    completion: Continuation<Any?>,
    val block: (Any?, Continuation<Any?>) -> Any?
) : ContinuationBase(completion) {

    var label = 0

    override fun invokeSuspend(result: Any): Any? {
        val result1: Any?
        when (label) {
            0 -> {
                label = 1
                ResultUtils.throwOnFailure(result)
                result1 = block.invoke(value, this)
            }
            1 -> {
                label = 2
                ResultUtils.throwOnFailure(result)
                result1 = result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
        return result1
    }
}
