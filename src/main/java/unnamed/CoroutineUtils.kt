/*
 * Holds three static helpers: a structural hash for a TypeDescriptor, a factory for
 * LazyAnnotations2, and a way to start a suspend block with a coroutine context's thread state
 * installed and then restored.
 */
package unnamed

import java.util.Arrays

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object CoroutineUtils{
    // Combines the name, the type parameters, the element names and the element kinds into one hash.
    @JvmStatic
    fun TypeDescriptor.typeParamsHash(
        typeParams: Array<TypeDescriptor>
    ): Int {
        val hash = name.hashCode() * 31 + Arrays.hashCode(typeParams)
        var namesHash = 1
        var i = elementsCount
        // The counter runs down from elementsCount while elementsCount - i-- walks the indices
        // upward, so with two elements index 0 and then index 1 are read, and a null name adds 0.
        while (i > 0) namesHash =
            namesHash * 31 + (getElementDescriptor(elementsCount - i--)
            .name?.hashCode() ?: 0)
        var kindsHash = 1
        var j = elementsCount
        while (j > 0) kindsHash =
            kindsHash * 31 + (getElementDescriptor(elementsCount - j--)
            .kind?.hashCode() ?: 0)
        return (hash * 31 + namesHash) * 31 + kindsHash
    }

    @JvmStatic
    fun ResolverContext.createAnnotations(annotationsOwner: AnnotationsOwner): LazyAnnotations2 {
        return LazyAnnotations2(this, annotationsOwner, false)
    }

    // Starts block without dispatching, with the thread context of the given context installed while it runs.
    @JvmStatic
    suspend fun <T, V> withCoroutineContext(context: CoroutineContext, value: V, countOrElement: Any, block: suspend (V) -> T): T =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            val oldValue = updateThreadContext(context, countOrElement)
            try {
                block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(continuation, context))
            } finally {
                // This runs in finally, so the previous thread context is put back whether block
                // finishes, throws, or suspends and returns COROUTINE_SUSPENDED.
                restoreThreadContext(context, oldValue)
            }
        }

}
