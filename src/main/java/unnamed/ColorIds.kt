package unnamed

/** Colours by the names the screens' code reads them by. */
object ColorIds {
    val secondary = R.color.secondary
    val red = R.color.red
    val white = R.color.white
    val primary = R.color.primary
    val cookieNetworkMessageColor = R.color.cookie_network_message_color
}
