package unnamed

/**
 * reset() comes first so the later settings override its defaults.
 */
internal val FullOptionsConfig: RenderOptionsScope.() -> Unit = {
	reset()
	setNameMode(NameMode.SHORT_NAMES)
	setOverrides()
}
