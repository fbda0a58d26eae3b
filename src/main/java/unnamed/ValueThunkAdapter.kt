package unnamed

/**
 * Adapts the no-argument [block] to a one-argument function that ignores
 * its argument and returns the result of [block].
 */
class ValueThunkAdapter(private val block: () -> Any?) : (Any) -> Any? {
    /**
     * The argument is ignored, and block runs again on every call with no caching.
     */
    override fun invoke(it: Any): Any? {
        return block()
    }
}
