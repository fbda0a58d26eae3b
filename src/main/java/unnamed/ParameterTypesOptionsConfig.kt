package unnamed

/**
 * Sets annotation filtering and parameter names, leaving name mode unchanged.
 */
internal val ParameterTypesOptionsConfig: RenderOptionsScope.() -> Unit = {
	setAnnotationFilter(AnnotationFilter.ALL)
	setParameterNames(ParameterNameRendering.ONLY_NON_SYNTHESIZED)
}
