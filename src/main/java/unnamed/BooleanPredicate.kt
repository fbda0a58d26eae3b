/*
 * Adapts an untyped function into a Boolean predicate by casting whatever it returns.
 */
package unnamed

class BooleanPredicate(private val predicate:Function1<Any, Any>) : Function1<Any, Boolean> {
    override fun invoke(p: Any): Boolean {
        // A non-Boolean result makes this cast throw.
        return predicate(p) as Boolean
    }
}
