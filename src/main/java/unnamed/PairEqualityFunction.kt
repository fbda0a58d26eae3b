/*
 * Predicate that is true only when both arguments equal the stored expected pair by ==, in order.
 */
package unnamed

private class PairEqualityFunction(
    private val expectedFirst: Any?,
    private val expectedSecond: Any?,
) : Function2<Any?, Any?, Boolean> {

    override fun invoke(p1: Any?, p2: Any?): Boolean = p1 == expectedFirst && p2 == expectedSecond

}
