/*
 * Sends both kinds of override conflict to one abstract hook, resolveConflictPair: conflicts
 * between two inherited members, and conflicts between a supertype member and the current one.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor as CallableMember
import kotlin.reflect.jvm.internal.impl.resolve.OverridingStrategy as AbstractCodec

abstract class AbstractConflictChecker : AbstractCodec() {
    /**
     * This is final, so subclasses cannot treat inherited conflicts apart from the shared handler,
     * while overrideConflict stays open.
     */
    final override fun inheritanceConflict(first: CallableMember, second: CallableMember) =
        resolveConflictPair(first, second)

    override fun overrideConflict(fromSuper: CallableMember, fromCurrent: CallableMember) =
        resolveConflictPair(fromSuper, fromCurrent)

    /** "Handle-логика" по обработке пар объектов CallableMember. */
    abstract fun resolveConflictPair(first: CallableMember, second: CallableMember)
}
