package unnamed

object TypeCheckerStateFactory {
    /**
     * Only the error-type flag is required; stub types equal anything by default, and the other
     * parts use their Default instances.
     */
    fun create(
        isErrorTypeEqualsToAnything: Boolean,
        isStubTypeEqualsToAnything: Boolean = true,
        typeSystemContext: TypeSystemContext = TypeSystemContext.Default,
        kotlinTypePreparator: KotlinTypePreparator = KotlinTypePreparator.Default,
        kotlinTypeRefiner: TypeCheckerContext = TypeCheckerContext.Default
    ) = TypeCheckerState(
        isErrorTypeEqualsToAnything,
        isStubTypeEqualsToAnything,
        typeSystemContext,
        kotlinTypePreparator,
        kotlinTypeRefiner
    )
}
