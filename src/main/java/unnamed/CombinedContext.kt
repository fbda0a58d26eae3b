/*
 * Builds a coroutine context as a left-nested chain in which each node pairs one element with the
 * context to its left. Lookups walk from the outermost element inward, fold visits elements
 * innermost first, and minusKey rebuilds only the part of the chain that changes. size and equals
 * treat the innermost left as a single element. Equality compares element counts and then looks up
 * each element of one chain in the other, so nesting order does not matter.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Coroutine context made of a [left] context and one more [element].
 */
class CombinedContext 
constructor(element: CoroutineContext.Element, left: CoroutineContext) 
    : CoroutineContext, Serializable 
{

    val left: CoroutineContext
    val element: CoroutineContext.Element

    init {
        this.left = left
        this.element = element
    }

    // Walks inward without recursion; once left is no longer combined, that tail context answers
    // the lookup and may return null.
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var context: CombinedContext = this
        while (true) {
            val found = context.element.get(key)
            if (found != null)
                return found
            val next = context.left
            if (next !is CombinedContext) {
                return next.get(key)
            }
            context = next
        }
    }

    // Folds the left side first, so for ((A, B), C) the result is op(op(op(initial, A), B), C).
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        val folded = left.fold(initial, operation)
        return operation.invoke(folded, element)
    }

    // A matching element drops out by returning left. Otherwise an unchanged left keeps this
    // instance, an emptied left leaves just the element, and any other left is wrapped in a new
    // node.
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        val result: CoroutineContext
        if (element.get(key) != null) {
            result = left
        } else {
            val newLeft = left.minusKey(key)
            if (newLeft === left)
                result = this
            else if (newLeft === EmptyCoroutineContext)
                result = element
            else 
                result = CombinedContext(element, newLeft)
        }
        return result
    }

    private fun size(): Int {
        var context: CoroutineContext = this
        // Starts at 2 because the innermost node holds two elements; each further combined level
        // adds one, so ((A, B), C) gives 3.
        var i = 2
        while (true) {
            val next = (context as CombinedContext).left
            context = next
            if (next !is CombinedContext) {
                break
            }
            i += 1
        }
        return i
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CombinedContext) {
            return false
        }
        // Counts are compared first, so finding every element of this in other is enough to decide
        // equality.
        if (other.size() != size()) {
            return false
        }
        // Every element of this context must be found in the other one
        var context: CombinedContext = this
        while (true) {
            val current = context.element
            if (other.get(current.key) != current)
                return false
            val next = context.left
            if (next !is CombinedContext) {
                // The innermost left is cast to one element and checked like the rest.
                val last = next as CoroutineContext.Element
                return other.get(last.key) == last
            }
            context = next
        }
    }

    // Sums the element hashes, so the same elements give the same hash in any nesting order,
    // matching the order-free equals.
    override fun hashCode(): Int {
        return left.hashCode() + element.hashCode()
    }

    override fun toString(): String {
        return "[" + fold("") { acc, element ->
            if (acc.length == 0) element.toString() else acc + ", " + element
        } + "]"
    }
}
