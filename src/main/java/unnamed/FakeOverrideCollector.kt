/*
 * Collects the fake overrides that the conflict checker reports into the caller's list, resolving
 * unknown visibility first. On a conflict, it tags the current member with the supertype member it
 * clashed with.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor as CallableMember
import kotlin.reflect.jvm.internal.impl.descriptors.DeserializedDeclarationsFromSupertypeConflictDataKey as ConflictingSuperKey
import kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl as ExtendedMember
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil

class FakeOverrideCollector(private val result: MutableList<CallableMember>) : AbstractConflictChecker() {

    override fun addFakeOverride(fakeOverride: CallableMember) {
        OverridingUtil.resolveUnknownVisibilityForMember(fakeOverride, null)
        result.add(fakeOverride)
    }

    /**
     * Members that are not ExtendedMember are left unmarked.
     */
    override fun resolveConflictPair(fromSuper: CallableMember, fromCurrent: CallableMember) {
        (fromCurrent as? ExtendedMember)?.putInUserDataMap(ConflictingSuperKey.INSTANCE, fromSuper)
    }
}
