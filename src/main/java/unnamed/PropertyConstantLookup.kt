package unnamed

object PropertyConstantLookup : Function2<AbstractAnnotationLoader.MemberAnnotations<*, *>, MemberSignature, Any?> {

    override fun invoke(
        memberAnnotations: AbstractAnnotationLoader.MemberAnnotations<*, *>,
        memberSignature: MemberSignature
    ): Any? {
        // This is null when the signature has no recorded property constant.
        return memberAnnotations.propertyConstants[memberSignature]
    }
}
