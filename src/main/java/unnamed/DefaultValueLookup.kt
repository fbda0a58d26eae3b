package unnamed

object DefaultValueLookup : Function2<AbstractAnnotationLoader.MemberAnnotations<*, *>, MemberSignature, Any?> {

    override fun invoke(
        memberAnnotations: AbstractAnnotationLoader.MemberAnnotations<*, *>,
        memberSignature: MemberSignature
    ): Any? {
        // This is null when no default value is recorded for this signature.
        return memberAnnotations.annotationParametersDefaultValues[memberSignature]
    }
}
