package unnamed

/**
 * Only reset() is applied, with no further options.
 */
internal val MinimalOptionsConfig: RenderOptionsScope.() -> Unit = {
	reset()
}
