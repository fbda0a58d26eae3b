package unnamed

/**
 * The app's name strings: its name, the alternate name the AI robot texts take, and the name of
 * the trading platform.
 */
object AppStringIds {
    val app_name = R.string.app_name
    val app_name_alt = R.string.app_name_alt
    val platform_name = R.string.platform_name
}
