/*
 * Stores the validator's response provider on the call only if none is set, then proceeds. Any
 * failure is reported to the validator and rethrown.
 */
package unnamed

public class CallValidatorInstallContinuation(private val validator: CallValidator) {

    public suspend operator fun invoke(context: ContextPipeline, data: Any) {
        try {
            context.context.attributes.computeIfAbsent(ResponseProvider) { validator.responseProvider }

            context.proceedWith(data)
        } catch (error: Throwable) {
            // Cancellation wrappers are removed, so the handler and the caller both see the
            // underlying cause.
            val cause = error.unwrapCancellationException()
            validator.handleException(cause, ValidatorCallback(context.context))
            throw cause
        }
    }
}
