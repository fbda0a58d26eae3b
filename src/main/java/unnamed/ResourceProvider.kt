package unnamed

/**
 * The looks of a screen's dialogs, as the platform screen reads them: button colours, the icon,
 * the platform's title, and whether the dialog may be cancelled or dismissed. The auth screens
 * also read the platform's name, the error colour, their titles and the password rule.
 */
interface ResourceProvider : ResourcesProvider {
    fun getPrimaryColor(): Int

    fun getSecondaryColor(): Int

    fun getTertiaryColor(): Int

    fun getIconRes(): Int

    fun getPlatformTitle(): String

    fun isCancelable(): Boolean

    fun isDismissible(): Boolean

    fun getPlatformName(): String

    fun getErrorColor(): Int

    fun getCreateAccountTitle(): String

    fun getLogInAccountTitle(): String

    /** The VPN instruction's step texts, one a step; each may hold a %s for the step's link. */
    fun getVpnItemString(): List<String>

    /** The VPN instruction's step links, one a step (empty for a step without one). */
    fun getVpnItem1Strings(): List<String>
}
