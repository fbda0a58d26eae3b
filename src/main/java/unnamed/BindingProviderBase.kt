package unnamed

internal abstract class BindingProviderBase {

    abstract fun <T : BindingResult> createBinding(provider: BindingProvider<T>): BindingResult

    /**
     * Delegates to createBinding; the result is typed BindingResult, not T.
     */
    fun <T : BindingResult> bind(bindingProvider: BindingProvider<T>): BindingResult {
        return createBinding(bindingProvider)
    }
}
