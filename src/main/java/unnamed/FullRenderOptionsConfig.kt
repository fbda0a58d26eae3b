package unnamed

/**
 * reset() runs first; every setting after it adds to that.
 */
internal val FullRenderOptionsConfig: RenderOptionsScope.() -> Unit = {
	reset()
	setNameMode(NameMode.SHORT_NAMES)
	setAnnotationFilter(AnnotationFilter.ALL)
	renderDefaults()
	setParameterNames(ParameterNameRendering.NONE)
	useEscaping()
	renderClassifierKinds()
	setOverrides()
	setKeywords()
}
