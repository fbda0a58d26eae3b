/*
 * Template-method base: bind passes the requested KClass unchanged to the subclass's createBinding
 * and returns its result.
 */
package unnamed

import kotlin.reflect.KClass

internal abstract class BindingProviderBase {

    abstract fun <T : BindingResult> createBinding(provider: KClass<T>): BindingResult

    fun <T : BindingResult> bind(bindingProvider: KClass<T>): BindingResult {
        return createBinding(bindingProvider)
    }
}
