package unnamed

/** A dialog button's retry: runs [onRetry]. */
class RetryAction(private val onRetry: () -> Unit) : () -> Unit {
    override fun invoke() = onRetry()
}
