/*
 * A stateless function object that ignores its argument and always returns null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor as ReceiverScope

object NullResultFunction : Function1<ReceiverScope, Nothing?> {
    override fun invoke(p1: ReceiverScope): Nothing? {
        return null
    }
}
