package unnamed

abstract class AbstractConflictChecker : AbstractCodec() {
    /**
     * This is final, so subclasses handle both the replace path and the super path only in
     * resolveConflictPair.
     */
    final override fun replaceMember(first: CallableMember, second: CallableMember) =
        resolveConflictPair(first, second)

    /**
     * The super member is passed as first and the current member as second.
     */
    fun resolveFromSuper(fromSuper: CallableMember, fromCurrent: CallableMember) =
        resolveConflictPair(fromSuper, fromCurrent)

    /** "Handle-логика" по обработке пар объектов CallableMember. */
    abstract fun resolveConflictPair(first: CallableMember, second: CallableMember)
}
