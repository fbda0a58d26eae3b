/*
 * Maps each upstream value to a step list for downstream. Invalid yields progressColors, Numeric
 * yields stepColors, and any other result yields an empty list.
 */
package unnamed

class TopProgressCollector<T>(
    private val downstream: FlowCollector2<List<ProgressStep>>,
    private val filter: AccountActivationStepperState
) : FlowCollector2<T> {
    override suspend fun emit(value: T) {
        // Values must be NicknameResult, or the cast throws ClassCastException.
        val pc =  value as NicknameResult
        downstream.emit(
            when {
                pc is NicknameResult.Invalid -> filter.progressColors
                pc is NicknameResult.Numeric -> filter.stepColors
                else -> emptyList()
            }
        )
    }
}
