package unnamed

object AnnotationsConverter : it9 {
    override fun toAnnotations(annotations: Annotations): kt9 {
        // Empty input maps to kt9.Empty rather than a wrapper holding no annotations.
        return if (annotations.isEmpty()) kt9.Empty
        else kt9.create(listOf(AnnotatedTypeAttribute(annotations)))
    }
}
