package unnamed

interface TypeSubstitutionReporter {

    // Reports a type alias together with a substituted argument
    fun onTypeAliasSubstituted(typeAlias: TypeAlias, substitutedArgument: TypeArgument)

    // Reports an annotation
    fun onAnnotation(annotation: ClassIdentifier)

    /**
     * Reports a type parameter substitution, giving the argument both before and after the
     * substitutor was applied.
     */
    fun onTypeParameterSubstituted(
        substitutor: TypeSubstitutor,
        unsubstitutedArgument: AbstractTradeSpec,
        argument: AbstractTradeSpec,
        typeParameter: ListItem2
    )

    /**
     * Reports a type alias on its own, without a substituted argument.
     */
    fun onTypeAlias(typeAlias: TypeAlias)

    // Implementation that ignores every report
    object NoOpTypeSubstitutionReporter : TypeSubstitutionReporter {
        override fun onTypeAlias(typeAlias: TypeAlias) {
        }

        override fun onTypeAliasSubstituted(typeAlias: TypeAlias, substitutedArgument: TypeArgument) {
        }

        override fun onAnnotation(annotation: ClassIdentifier) {
        }

        override fun onTypeParameterSubstituted(
            substitutor: TypeSubstitutor,
            unsubstitutedArgument: AbstractTradeSpec,
            argument: AbstractTradeSpec,
            typeParameter: ListItem2
        ) {
        }
    }
}
