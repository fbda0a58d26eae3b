package unnamed

/**
 * reset() runs first, then short names are applied over it.
 */
internal val ShortOptionsConfig: RenderOptionsScope.() -> Unit = {
	reset()
	setNameMode(NameMode.SHORT_NAMES)
}
