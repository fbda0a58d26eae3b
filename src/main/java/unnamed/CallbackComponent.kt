package unnamed

/**
 * Базовый компонент, хранящий колбэки [Callbacks].
 */
abstract class CallbackComponent(
    open val callbacks: Callbacks
) : BaseViewModel() {
    /**
     * Forwards to the callbacks passed at construction.
     */
    fun notifyCallbacks() = callbacks.notifyCallback()
}
