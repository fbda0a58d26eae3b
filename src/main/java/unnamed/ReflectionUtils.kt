/*
 * Creates an instance through the single constructor whose parameters are all optional. It throws
 * IllegalArgumentException if no constructor qualifies or if several do.
 */
package unnamed

import kotlin.reflect.KClass as KClassHandle
import kotlin.reflect.KParameter as ParameterHandle

fun <T : Any> KClassHandle<T>.instantiateNoArg(): T {
    val ctor = constructors.singleOrNull { it.parameters.all(ParameterHandle::isOptional) }
        ?: throw IllegalArgumentException("Class should have a single no-arg constructor: $this")
    return ctor.call()
}
