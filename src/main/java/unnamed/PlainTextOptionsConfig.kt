package unnamed

/**
 * setPlainText() is applied before the FULL name style.
 */
internal val PlainTextOptionsConfig: RenderOptionsScope.() -> Unit = {
	val plainFormat = TextFormat.PLAIN
	setPlainText()
	setNameMode(ParameterNameStyle.FULL)
}
