package unnamed

/**
 * The looks of a screen's dialogs, as the platform screen reads them: button colours, the icon,
 * the platform's title, and whether the dialog may be cancelled or dismissed.
 */
interface ResourceProvider {
    fun getPrimaryColor(): Int

    fun getSecondaryColor(): Int

    fun getTertiaryColor(): Int

    fun getIconRes(): Int

    fun getPlatformTitle(): String

    fun isCancelable(): Boolean

    fun isDismissible(): Boolean
}
