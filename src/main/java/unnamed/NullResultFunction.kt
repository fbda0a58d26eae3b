package unnamed

/**
 * Ignores its receiver and always returns null.
 */
object NullResultFunction : Function1<ReceiverScope, Nothing?> {
    override fun invoke(p1: ReceiverScope): Nothing? {
        return null
    }
}
