package unnamed

class FakeOverrideCollector(private val result: MutableList<CallableMember>) : AbstractConflictChecker() {

    override fun registerMember(fakeOverride: CallableMember) {
        fakeOverride.resolveVisibility(null)
        result.add(fakeOverride)
    }

    /**
     * Only ExtendedMember instances record the conflicting super member; other members are
     * skipped.
     */
    override fun resolveConflictPair(fromSuper: CallableMember, fromCurrent: CallableMember) {
        (fromCurrent as? ExtendedMember)?.setUserData(ConflictingSuperKey, fromSuper)
    }
}
