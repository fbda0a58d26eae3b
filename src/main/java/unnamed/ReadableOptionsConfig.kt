package unnamed

/**
 * Changes only the name style, to FULL.
 */
internal val ReadableOptionsConfig: RenderOptionsScope.() -> Unit = {
	setNameMode(ParameterNameStyle.FULL)
}
