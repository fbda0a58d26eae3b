package unnamed

/**
 * Changes only the name style, to SHORT.
 */
internal val ShortNamesOptionsConfig: RenderOptionsScope.() -> Unit = {
	setNameMode(ParameterNameStyle.SHORT)
}
