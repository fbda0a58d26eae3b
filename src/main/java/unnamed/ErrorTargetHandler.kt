/*
 * Prioritized item that keeps a declaration descriptor as its target in a public field; validate
 * and resolveTie leave all state unchanged.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as ErrorTarget
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as HandlerTarget
import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue as ValidationResult
import unnamed.PrioritizedItem as AbstractFormHandler

class ErrorTargetHandler(
    target: ErrorTarget
) : AbstractFormHandler() {
    /**
     * JvmField exposes target to Java as a plain field with no getter.
     */
    @JvmField
    val target: HandlerTarget = target

    public override fun validate() {
        val result = ValidationResult.ERROR
    }

    override fun resolveTie() = Unit
}
