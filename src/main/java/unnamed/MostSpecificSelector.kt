/*
 * A single shared function object that returns the candidate it receives, unchanged, as its
 * selection.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor as OverridableCandidate

object MostSpecificSelector : (OverridableCandidate) -> OverridableCandidate {

    override fun invoke(receiver: OverridableCandidate): OverridableCandidate = receiver
}
