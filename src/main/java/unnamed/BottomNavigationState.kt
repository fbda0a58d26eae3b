package unnamed

/**
 * The bottom bar as the main screens ask for it: shown or not, expanded (labels turned on their
 * side) or not, and the checked tab's menu item id, null for none.
 */
data class BottomNavigationState(
    val visible: Boolean = false,
    val expanded: Boolean = false,
    val selectedItemId: Int? = null,
)
