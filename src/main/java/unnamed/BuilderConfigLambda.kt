/*
 * On invoke, passes builder.b two pairs: an EventWrapper matcher narrowed by IsFileStatusFilter
 * with a FileStatusBuilder, then an EventNone matcher with a TransactionLambda built from this
 * lambda and the builder.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class BuilderConfigLambda(
     val owner: ConfigOwner
) : Lambda<Unit>(1), Function1<ku8.c.a, Unit> {

    override fun invoke(builder: ku8.c.a) {
        val matcher = ku8.d(ViewAction.EventAction.EventWrapper::class.java)
        val predicate = mu8(IsFileStatusFilter)
        matcher.a.add(predicate)
        val transition = FileStatusBuilder(builder)
        builder.b(matcher, transition)
        val noneTransition = TransactionLambda(this, builder)
        builder.b(ku8.d(ViewAction.EventAction.EventNone::class.java), noneTransition)
    }
}
