/*
 * Returns the variable names declared in the given member scope.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope as NameScope

object ValueSelector : Function1<NameScope, Any?> {
    override fun invoke(p: NameScope): Any? {
        return p.variableNames
    }
}
