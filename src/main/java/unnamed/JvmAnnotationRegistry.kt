package unnamed

object JvmAnnotationRegistry {
    /**
     * LinkedHashSet keeps the listed order and drops duplicate class ids.
     */
    val annotationClassIds = listOf(
        JvmAnnotationNames.a,
        JvmAnnotationNames.h,
        JvmAnnotationNames.i,
        JvmAnnotationNames.c,
        JvmAnnotationNames.d,
        JvmAnnotationNames.f
    ).mapTo(LinkedHashSet()) { ClassId.topLevel(it) }

    val repeatableAnnotationId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)
}
