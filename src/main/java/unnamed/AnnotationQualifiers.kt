/*
 * Keeps one shared EnhancedTypeAnnotations each for enhanced nullability and enhanced mutability,
 * exposed to Java as static fields.
 */
package unnamed

object AnnotationQualifiers {
    @JvmField
    val nullabilityAnnotations = EnhancedTypeAnnotations(JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)
    @JvmField
    val mutabilityAnnotations = EnhancedTypeAnnotations(JvmAnnotationNames.ENHANCED_MUTABILITY_ANNOTATION)
}
