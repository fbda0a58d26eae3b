package unnamed

/**
 * Команда навигации, заменяющая текущий экран.
 *
 * @property screen Экран для отображения.
 */
class ReplaceScreen(screen: NavScreen) : NavCommand {
    val screen: NavRoute = screen

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReplaceScreen) return false
        // Only screen is compared, so two commands for equal screens are equal and share a hash.
        return screen == other.screen
    }

    override fun hashCode(): Int = screen.hashCode()

    override fun toString(): String = "Replace(screen=$screen)"
}
