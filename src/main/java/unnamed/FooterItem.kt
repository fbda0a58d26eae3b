package unnamed

/**
 * One item of the robot page's footer: its icon, its text resource and the text's format
 * arguments (each a string resource id or a plain string).
 */
data class FooterItem(
    val iconRes: Int,
    val descriptionText: Int,
    val descriptionArgs: List<Any>,
)
