/*
 * Navigation command holding an optional target route, printed as BackTo.
 */
package unnamed

data class BackToScreenAction(val screen: NavRoute?) : NavCommand {
    override fun toString(): String = "BackTo(screen=$screen)"
}
