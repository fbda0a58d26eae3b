package unnamed

object MostSpecificSelector : (OverridableCandidate) -> OverridableCandidate {

    /**
     * Returns the candidate unchanged.
     */
    override fun invoke(receiver: OverridableCandidate): OverridableCandidate = receiver
}
