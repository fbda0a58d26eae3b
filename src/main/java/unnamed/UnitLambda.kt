package unnamed

/**
 * Shared no-op callback accepting any value wherever (Any) -> Unit is required.
 */
internal object UnitLambda : (Any) -> Unit {
    override fun invoke(p1: Any) {}
}
