package unnamed

/**
 * Without reset(), these three settings are all that change.
 */
internal val ParameterOptionsConfig: RenderOptionsScope.() -> Unit = {
	setNameMode(NameMode.SHORT_NAMES)
	setAnnotationFilter(AnnotationFilter.ALL)
	setParameterNames(ParameterNameRendering.ONLY_NON_SYNTHESIZED)
}
