package unnamed

// Resolves the annotation target type of a module, or an error type when it is not mapped
object AnnotationTargetTypeProvider : (ModuleDescriptor) -> KotlinType {
    override fun invoke(module: ModuleDescriptor): KotlinType {
        val parameter = SharedUtils.findAnnotationParameter(
            AnnotationNames.defaultMember,
            module.builtIns.findBuiltInClass((null as BuiltInNames.ClassNames?)!!.annotationTarget)
        )
        val type = parameter?.type
        // When no matching parameter type is found, an UNMAPPED_ANNOTATION_TARGET_TYPE error type
        // is returned rather than null.
        return type ?: ErrorTypes.createErrorType(ErrorTypeKind.UNMAPPED_ANNOTATION_TARGET_TYPE)
    }
}
