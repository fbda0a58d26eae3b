package unnamed

/**
 * setStrict() runs before the annotation and name settings.
 */
internal val PlainOptionsConfig: RenderOptionsScope.() -> Unit = {
	setStrict()
	setAnnotationFilter(AnnotationFilter.NONE)
	setNameMode(ParameterNameStyle.FULL)
}
