/*
 * Bottom sheet items, an optional counter, and an action button's label or resource and handler.
 */
package unnamed

data class BottomSheetData(
    val itemsList: List<BottomSheetItem>,
    val hasCounter: Boolean = false,
    val actionButtonStr: String? = null,
    val actionButtonResId: Int? = null,
    val onActionButtonClicked: (() -> Unit)? = null
)
