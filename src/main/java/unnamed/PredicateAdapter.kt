/*
 * Adapts a two-argument Kotlin function into a Java BiPredicate, which calls the function from
 * test.
 */
package unnamed

import java.util.function.BiPredicate as PairPredicate

class PredicateAdapter(private val predicate: Function2<Any?, Any?, Boolean>) : PairPredicate<Any?, Any?> {

    override fun test(t: Any?, u: Any?): Boolean {
        return predicate(t,u)
    }

}
